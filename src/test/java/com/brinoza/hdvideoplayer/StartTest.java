/*
 * Checks the permission step of the first screen: what it asks for, and what it does on a grant
 * and on a denial.
 */
package com.brinoza.hdvideoplayer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Start askAndAnswer(int answer) {
        Start start = Robolectric.setupActivity(Start.class);
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        shadowOf(start).getNextStartedActivity(); // the system's permission dialog
        // A new int array is all 0, which is PERMISSION_GRANTED, and only the last slot gets the
        // answer. For example, two permissions and a denial give {0, -1}.
        int[] results = new int[request.requestedPermissions.length];
        results[results.length - 1] = answer;
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return start;
    }

    @Test
    public void allGrantedOpensHomeAfterThreeSeconds() {
        Start start = askAndAnswer(PackageManager.PERMISSION_GRANTED);
        // Nothing at 2.9 s and Home at 3.0 s pins the delay to about three seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void oneDenialClosesTheApp() {
        // One denied permission is enough: the screen finishes at once, and no delayed start fires
        // afterwards.
        Start start = askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertTrue(start.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
