/*
 * Test helper used by the Robolectric tests and RunApp to put known videos where VideoHelper and
 * the screens query them.
 */
package com.brinoza.hdvideoplayer;

import android.content.ContentValues;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import mediastore.MediaStoreProvider;

/**
 * Registers the media-store stand-in and fills it from CSV rows: title, path, duration in ms, size
 * in bytes (either may be empty, for a null column), folder. The bucket id is taken from the video's directory, as the device does.
 */
public class MediaStoreRows {

    public static void fill(String... rows) {
        // Registered under MediaStore.AUTHORITY, so the app's ordinary media-store queries reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (String row : rows) {
            // A plain split on ",". Cells cannot hold commas. Empty middle cells are kept, as in
            // "a,/p.mp4,,,F", but the folder cell must not be empty, because split drops trailing
            // empty strings and cells[4] would then be missing.
            String[] cells = row.split(",");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE, cells[0]);
            values.put(MediaStore.Video.Media.DATA, cells[1]);
            // For example, "/v/Camera/b.mp4" gives the name "b.mp4" and a bucket id built from
            // "/v/camera".
            values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(cells[1]).getName());
            values.put(MediaStore.Video.Media.DURATION, cells[2].isEmpty() ? null : Long.parseLong(cells[2]));
            values.put(MediaStore.Video.Media.SIZE, cells[3].isEmpty() ? null : Long.parseLong(cells[3]));
            values.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(new File(cells[1]).getParent().toLowerCase().hashCode()));
            values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, cells[4]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }
}
