/*
 * Queries the external video table of MediaStore through the context's ContentResolver and turns
 * the rows into plain lists. No sort order is given, so rows come in the provider's default order.
 * Each call opens its own cursor and closes it before returning.
 */
package com.brinoza.hdvideoplayer.helper;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.brinoza.hdvideoplayer.Models.BucketModel;
import com.brinoza.hdvideoplayer.Models.VideoListModel;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Reads the device's videos from the media store. A null cursor gives an empty list.
 */
public class VideoHelper {

    /**
     * The single ? is bound to the bucket id as a selection argument, so the id is never written
     * into the query text.
     */
    private static final String BY_BUCKET = MediaStore.Video.Media.BUCKET_ID + "=?";

    /**
     * One model per distinct bucket id, in the order the media store first lists it.
     */
    public static ArrayList<BucketModel> getVideoBuckets(Context context) {
        ArrayList<BucketModel> buckets = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME},
                null, null, null);
        if (cursor == null) {
            return buckets;
        }
        while (cursor.moveToNext()) {
            // HashSet.add returns false for an id already seen, so later rows of a folder are
            // skipped and the first row's display name is kept. For example, ids A, B, A give two
            // models, A then B.
            if (seen.add(cursor.getString(0))) {
                buckets.add(new BucketModel(cursor.getString(0), cursor.getString(1)));
            }
        }
        cursor.close();
        return buckets;
    }

    /**
     * The paths of one bucket's videos.
     */
    public static ArrayList<String> getVideosByBucket(Context context, String id) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, BY_BUCKET, new String[]{id}, null);
        if (cursor == null) {
            return paths;
        }
        while (cursor.moveToNext()) {
            // DATA holds the file path. An unknown id or an empty folder just gives an empty list.
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }

    /**
     * One bucket's videos: name, path, duration in ms and size in bytes (a null one reads as 0).
     */
    public static ArrayList<VideoListModel> getVideosByBucketModified(Context context, String id) {
        ArrayList<VideoListModel> videos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
                BY_BUCKET, new String[]{id}, null);
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            // Column indexes follow the projection order: 0 name, 1 path, 2 duration, 3 size. Both
            // numbers become decimal text, e.g. 125000 becomes "125000".
            videos.add(new VideoListModel(cursor.getString(0), cursor.getString(1),
                    String.valueOf(cursor.getLong(2)), String.valueOf(cursor.getLong(3))));
        }
        cursor.close();
        return videos;
    }
}
