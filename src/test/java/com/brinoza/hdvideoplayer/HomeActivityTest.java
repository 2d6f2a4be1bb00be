/*
 * Checks HomeActivity end to end under Robolectric. Folders come from rows put into the media
 * store, and each tap is checked through the next intent the activity started, taken in order.
 */
package com.brinoza.hdvideoplayer;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void listsFoldersAndReachesEveryScreen() {
        // Three videos in two directories, one in Movies and two in Camera. Two folder rows are
        // expected, with Movies first because it is listed first.
        MediaStoreRows.fill("A,/v/Movies/a.mp4,1000,10,Movies",
                "B,/v/Camera/b.mp4,1000,10,Camera",
                "C,/v/Camera/c.mp4,1000,10,Camera");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView folders = home.findViewById(R.id.bucket_recycler);
        assertEquals(2, folders.getChildCount());
        assertEquals("Camera", ((TextView) folders.getChildAt(1).findViewById(R.id.folder_name)).getText().toString());
        assertEquals("2 Videos", ((TextView) folders.getChildAt(1).findViewById(R.id.size)).getText().toString());

        folders.getChildAt(1).performClick();
        Intent folder = shadowOf(home).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), folder.getComponent().getClassName());
        // The id is rebuilt the way MediaStoreRows makes it: the hash of the lower-cased parent
        // directory, "/v/camera".
        assertEquals(String.valueOf("/v/camera".hashCode()), folder.getStringExtra("id"));

        // The ads dialog does not hold back the start, so MainActivity is already the next intent.
        home.findViewById(R.id.all_videos).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.privacy_policy).performClick();
        assertEquals(Privacy_policy.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onBackPressed();
        assertEquals(Exit.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
