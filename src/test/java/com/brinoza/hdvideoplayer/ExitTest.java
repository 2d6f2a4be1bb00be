/*
 * Robolectric tests of the exit screen: its grid of other apps fetched from a local app-ads
 * server, its offline state, and the filtering done by getAppList. The fetch runs through
 * AsyncTask, so the grid test swaps in a paused executor and drives it by hand.
 */
package com.brinoza.hdvideoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import appads.AppAdsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /**
     * Registers the package with the shadow PackageManager, so the app sees it as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void gridListsTheOtherAppsNotInstalled() throws Exception {
        // Port 0 lets the server take any free port. The JVM's http proxy properties then send the
        // app's plain-HTTP requests there, answered from stubs/appads.txt.
        HttpServer server = AppAdsServer.start(0, "stubs/appads.txt");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            // Installed before the screen opens, so this package should be left out of the grid.
            install("com.example.camerapro");
            PausedExecutorService background = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(background);
            Exit exit = Robolectric.setupActivity(Exit.class);
            // Runs the held fetch, then idles the main looper so its result is delivered and the
            // grid filled.
            background.runAll();
            shadowOf(getMainLooper()).idle();

            GridView grid = exit.findViewById(R.id.gridView);
            assertEquals(3, grid.getNumColumns());
            HashSet<String> names = new HashSet<>();
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.app_label)).getText().toString());
            }
            // Compared as a set, since cell order is not fixed by the test.
            assertEquals(new HashSet<>(Arrays.asList("Music Box", "Quick Notes")), names);

            grid.getAdapter().getView(0, null, grid).performClick();
            Intent store = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getData().toString().matches("market://details\\?id=com\\.example\\.(musicbox|quicknotes)"));
        } finally {
            // Cleared in finally so later tests in the same JVM are not routed to a stopped
            // server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    @Test
    public void offlineHidesTheGridAndTheButtonsAnswer() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Exit exit = Robolectric.setupActivity(Exit.class);
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.add_scroll1).getVisibility());
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());

        exit.findViewById(R.id.ivcancel).performClick();
        assertTrue(exit.isFinishing());
        // A fresh screen is needed because the first one is already finishing.
        Exit again = Robolectric.setupActivity(Exit.class);
        again.findViewById(R.id.ivok).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void getAppListDropsWhatItCannotShow() {
        install("com.example.installed");
        // get() without setup creates the activity without running onCreate, so getAppList runs
        // with no layout and no fetch.
        Exit exit = Robolectric.buildActivity(Exit.class).get();
        // JSON without a posts array, and text that is not JSON, both give an empty list rather
        // than an error.
        assertEquals(new ArrayList<String>(), exit.getAppList("{\"data\":{}}"));
        assertEquals(new ArrayList<String>(), exit.getAppList("not json"));
        // The installed package's entry is dropped. The other entry keeps the <package>_<name>
        // form that SimpleAdapter2 splits.
        assertEquals(Arrays.asList("com.example.new_New App"),
                exit.getAppList("{\"data\":{\"posts\":[\"com.example.installed_Old App\",\"com.example.new_New App\"]}}"));
    }
}
