/*
 * Robolectric tests of the ads dialog shown on the way to All Videos and of the privacy policy
 * page. Time is moved by idling the main looper for set durations, so timed dismissals are checked
 * without real waiting.
 */
package com.brinoza.hdvideoplayer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsAndPrivacyTest {

    @Test
    public void allVideosButtonShowsAdsLoadForThreeSeconds() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.all_videos).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ads Load", shadowOf((ProgressDialog) dialog).getMessage().toString());
        // Still showing at 2.9 s and gone by 3.1 s, which pins the dismissal to about three
        // seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingHomeWhileAdsLoadShowsDoesNotCrash() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.all_videos).performClick();
        home.pause().stop().destroy();
        // As the device does at destroy, and Robolectric does not: the activity's windows go.
        WindowManagerGlobal.getInstance().closeAll(home.get().getActivityToken(), "HomeActivity", "Activity");
        // There is no assertion. The test passes if the dialog's timed dismissal, firing after the
        // activity and its windows are gone, throws nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
    }

    @Test
    public void privacyPolicyLoadsItsPageAndHidesTheProgressBar() throws Exception {
        Privacy_policy privacy = Robolectric.setupActivity(Privacy_policy.class);
        WebView page = privacy.findViewById(R.id.wv_privacy_policy);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("file:///android_asset/privacy_policy.html", shadow.getLastLoadedUrl());
        InputStream asset = privacy.getAssets().open("privacy_policy.html");
        // Reads the bundled asset itself, to show it exists and holds the title text.
        assertTrue(new String(asset.readAllBytes()).contains("Privacy Policy"));
        View progress = privacy.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Robolectric does not really load pages, so the test calls onPageFinished itself to end
        // the load.
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
    }
}
