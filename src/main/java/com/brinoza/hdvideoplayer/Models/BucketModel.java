/*
 * Immutable pair filled by VideoHelper.getVideoBuckets; HomeActivity passes the id on to
 * VideosActivity.
 */
package com.brinoza.hdvideoplayer.Models;

/**
 * One video folder of the media store: its bucket id and display name.
 */
public class BucketModel {
    private String id;
    private String name;

    public BucketModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
