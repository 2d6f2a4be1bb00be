/*
 * Runs the app's start-up flow once inside Robolectric and prints the result to standard output.
 * It seeds the media store, starts the launcher activity, and grants whatever permissions that
 * activity requests. It then advances the clock, follows one started activity, and prints the
 * visible text of the screen it reaches.
 */
package com.brinoza.hdvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as a user would, and prints the screen that shows. Not a
 * test: the README's run command picks it with -Dtest=RunApp.
 * -Dvideos=FILE fills the media store from a CSV (title,path,duration ms,size bytes,folder);
 * -Dappads.port=PORT points the app at the app-ads backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The CSV's first line is a header and is skipped, so the file needs at least that line.
        List<String> rows = Files.readAllLines(Paths.get(System.getProperty("videos", "stubs/videos.csv")));
        MediaStoreRows.fill(rows.subList(1, rows.size()).toArray(new String[0]));
        if (System.getProperty("appads.port") != null) {
            // Routes the app's plain-HTTP requests to the given local port, as ExitTest does.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", System.getProperty("appads.port"));
        }

        // The launch intent names the activity this package's manifest marks as launcher.
        Activity activity = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Granted: " + Arrays.toString(request.requestedPermissions));
            // Grants are recorded in the shadow application and also reported to the activity as
            // results, so later permission checks and the callback agree.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Three seconds covers the delayed start that StartTest checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents with no component are skipped. Only one screen further is followed.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        }
        if (next != null) {
            activity = launch(next);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void print(View view) {
        // Depth-first walk that prints only TextViews, buttons included as subclasses, that are
        // shown with all their ancestors visible.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
