/*
 * Tests the video lists against five known videos: the All Videos screen, its folder spinner, and
 * one folder's own screen. Folder loads go through AsyncTask, so @Before holds them in a paused
 * executor and loadBehindPleaseWait runs them. The All Videos list is asserted without that step,
 * so it is filled during setup.
 */
package com.brinoza.hdvideoplayer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    /**
     * Shared by every test. overrideExecutor sends AsyncTask work here, where it waits until
     * runAll is called.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void fiveVideosInTwoFolders() {
        // The durations and sizes cover minutes past 60, seconds under 10, and sizes shown in both
        // kB and MB.
        MediaStoreRows.fill("Beach,/v/Movies/beach.mp4,125000,5242880,Movies",
                "Party,/v/Movies/party.mp4,61000,1500000,Movies",
                "Birthday,/v/Camera/birthday.mp4,3725000,1536,Camera",
                "Concert,/v/Camera/concert.mp4,9000,2048,Camera",
                "Zoo,/v/Camera/zoo.mp4,600000,3145728,Camera");
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static int background(MainActivity main) {
        // The drawable resource the layout's background was created from, which tells the gray All
        // Videos look from the white folder look.
        return shadowOf(main.findViewById(R.id.relative).getBackground()).getCreatedFromResId();
    }

    /** The "Please Wait" dialog shows while the list loads in the background, and goes after it. */
    private void loadBehindPleaseWait() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserted before runAll, to show the list is loaded while the dialog is up.
        assertTrue(dialog.isShowing());
        assertEquals("Please Wait", shadowOf((ProgressDialog) dialog).getMessage().toString());
        background.runAll();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void allVideosListsEveryVideoInMinutesAndMegabytes() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.videos_recycler);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Beach", text(list, 0, R.id.video_name));
        // 125000 ms is 125 s, shown as 2:05. 5242880 bytes is exactly 5 × 1048576, shown as 5.0
        // MB.
        assertEquals("2:05", text(list, 0, R.id.video_duration));
        assertEquals("5.0 MB", text(list, 0, R.id.video_size));
        // Birthday's 3725000 ms is 3725 s, or 62 min 5 s, so minutes are not carried into hours.
        assertEquals("62:05", text(list, 2, R.id.video_duration));
        assertEquals(R.drawable.gray_background, background(main));
    }

    @Test
    public void aSpinnerRowListsItsFolder() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Spinner spinner = main.findViewById(R.id.spinner);
        View row0 = spinner.getAdapter().getView(0, null, spinner);
        View row1 = spinner.getAdapter().getView(1, null, spinner);
        assertEquals("All Videos", ((TextView) row0.findViewById(R.id.label)).getText().toString());
        // Row 0 is the All Videos entry, so folders start at row 1.
        assertEquals("Camera", ((TextView) row1.findViewById(R.id.label)).getText().toString());

        spinner.setSelection(1);
        // Idling delivers the selection callback, which starts the folder's load.
        shadowOf(getMainLooper()).idle();
        loadBehindPleaseWait();
        RecyclerView list = main.findViewById(R.id.videos_recycler);
        assertEquals(R.drawable.white_background, background(main));
        assertEquals(3, list.getAdapter().getItemCount());
        // The folder list shows the file name, where All Videos shows the title.
        assertEquals("birthday.mp4", text(list, 0, R.id.video_name));
        assertEquals("62:05", text(list, 0, R.id.video_duration));
        // 1536 bytes is 1.5 × 1024, shown in kB.
        assertEquals("1.5 kB", text(list, 0, R.id.video_size));
        // 9000 ms is 0:09, with seconds padded to two digits.
        assertEquals("0:09", text(list, 1, R.id.video_duration));
    }

    @Test
    public void aFolderListsItsVideosWithAnAd() {
        Intent intent = new Intent().putExtra("id", String.valueOf("/v/movies".hashCode()));
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
        loadBehindPleaseWait();
        RecyclerView list = videos.findViewById(R.id.video_list_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("party.mp4", text(list, 1, R.id.video_name));
        // 61000 ms is 1:01. 1500000 bytes is about 1.43 × 1048576, shown as 1.4 MB.
        assertEquals("1:01", text(list, 1, R.id.video_duration));
        assertEquals("1.4 MB", text(list, 1, R.id.video_size));
        RelativeLayout banner = videos.findViewById(R.id.native_banner);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void aVideoWithNoDurationOrSizeListsAsZero() {
        // Both numeric cells are empty, so this row's DURATION and SIZE columns are null.
        MediaStoreRows.fill("New,/v/New/new.mp4,,,New");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView all = main.findViewById(R.id.videos_recycler);
        assertEquals("0:00", text(all, 0, R.id.video_duration));
        assertEquals("0.0 MB", text(all, 0, R.id.video_size));
        Intent intent = new Intent().putExtra("id", String.valueOf("/v/new".hashCode()));
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
        loadBehindPleaseWait();
        RecyclerView folder = videos.findViewById(R.id.video_list_recycler);
        assertEquals("0:00", text(folder, 0, R.id.video_duration));
        // The folder screen shows "0" where All Videos shows "0.0 MB" for the same null size.
        assertEquals("0", text(folder, 0, R.id.video_size));
    }

    @Test
    public void aFolderWithNoVideosGivesAnEmptyList() {
        // No bucket has the id "none", so the query returns no rows, and the dialog must still
        // close.
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, new Intent().putExtra("id", "none")).setup().get();
        loadBehindPleaseWait();
        assertEquals(0, ((RecyclerView) videos.findViewById(R.id.video_list_recycler)).getAdapter().getItemCount());
    }
}
