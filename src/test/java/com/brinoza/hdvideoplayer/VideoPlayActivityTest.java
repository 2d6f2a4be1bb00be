/*
 * Tests stepping through videos in the player. Next and previous wrap around the list the video
 * was opened from, either one folder or All Videos. Each step is checked through the path given to
 * the VideoView, the shown name, the play button's icon, and the path and name last saved in the
 * GamePrefs preferences.
 */
package com.brinoza.hdvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * Replaced on each tap; click acts on whichever player is current.
     */
    private VideoPlayActivity player;

    /** Taps a row of a list on screen and opens the player with the intent that the tap sends. */
    private void tap(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        // The row's context is the activity holding the list, and the intent it started carries
        // what the player needs.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    private void assertPlays(String path, String name) {
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(path, shadowOf(video).getVideoPath());
        assertEquals(name, ((TextView) player.findViewById(R.id.video_name)).getText().toString());
        ImageView play = player.findViewById(R.id.app_video_play);
        // The pause icon means playback is running.
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        SharedPreferences prefs = player.getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
        assertEquals(path, prefs.getString("path", null));
        assertEquals(name, prefs.getString("name", null));
    }

    private void click(int id) {
        player.findViewById(id).performClick();
    }

    @Test
    public void nextAndPreviousStepThroughTheFolderAndWrap() {
        // The video in Other must never appear while stepping through Movies.
        MediaStoreRows.fill("A,/v/Other/x.mp4,1000,10,Other",
                "One,/v/Movies/1.mp4,1000,10,Movies",
                "Two,/v/Movies/2.mp4,1000,10,Movies",
                "Three,/v/Movies/3.mp4,1000,10,Movies");
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Intent folder = new Intent().putExtra("id", String.valueOf("/v/movies".hashCode()));
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, folder).setup().get();
        // Runs the folder's background load and delivers its result, so the rows exist before the
        // tap.
        background.runAll();
        shadowOf(getMainLooper()).idle();

        tap((RecyclerView) videos.findViewById(R.id.video_list_recycler), 1);
        // Row 1 is 2.mp4, and folder rows carry file names rather than titles.
        assertPlays("/v/Movies/2.mp4", "2.mp4");
        click(R.id.app_video_next);
        assertPlays("/v/Movies/3.mp4", "3.mp4");
        click(R.id.app_video_next);
        // Next from the last video wraps to the first, and previous from the first wraps to the
        // last.
        assertPlays("/v/Movies/1.mp4", "1.mp4");
        click(R.id.app_video_previous);
        assertPlays("/v/Movies/3.mp4", "3.mp4");
        click(R.id.app_video_previous);
        assertPlays("/v/Movies/2.mp4", "2.mp4");

        click(R.id.app_video_play);
        // After a tap on play, the icon switches to play_song.
        assertEquals(R.drawable.play_song, shadowOf(((ImageView) player.findViewById(R.id.app_video_play)).getDrawable()).getCreatedFromResId());
        player.onBackPressed();
        assertEquals(ShadowVideoView.STOP, shadowOf((VideoView) player.findViewById(R.id.video_view)).getCurrentVideoState());
    }

    @Test
    public void aVideoFromAllVideosStepsThroughAllVideos() {
        MediaStoreRows.fill("One,/v/Movies/1.mp4,1000,10,Movies",
                "Two,/v/Camera/2.mp4,1000,10,Camera",
                "Three,/v/Other/3.mp4,1000,10,Other");
        // No paused executor is set here, because the All Videos rows are filled during setup and
        // can be tapped at once.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        tap((RecyclerView) main.findViewById(R.id.videos_recycler), 2);
        // All Videos rows carry titles, so the player shows Three, and its steps cross folders.
        assertPlays("/v/Other/3.mp4", "Three");
        click(R.id.app_video_next);
        assertPlays("/v/Movies/1.mp4", "One");
        click(R.id.app_video_previous);
        assertPlays("/v/Other/3.mp4", "Three");
    }
}
