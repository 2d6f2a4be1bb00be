/*
 * Immutable holder whose fields are set only in the constructor. The numbers stay as text, so
 * readers parse duration and size themselves, and AllVideoModel stores formatted text in the same
 * fields.
 */
package com.brinoza.hdvideoplayer.Models;

/**
 * One video of a folder: name, path, duration in ms and size in bytes, as text.
 */
public class VideoListModel {
    private String name;
    private String path;
    private String duration;
    private String size;

    public VideoListModel(String name, String path, String duration, String size) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }
}
