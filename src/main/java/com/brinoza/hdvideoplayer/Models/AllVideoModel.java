/*
 * Reuses VideoListModel's fields, holding display-ready text where the parent holds raw numbers.
 */
package com.brinoza.hdvideoplayer.Models;

/**
 * One row of the All Videos list, with its time already formatted and its size in megabytes. It is
 * a VideoListModel, so the player can step through the All Videos list as well.
 */
public class AllVideoModel extends VideoListModel {

    /**
     * time comes second here but is stored as duration, since the parent takes path before it.
     */
    public AllVideoModel(String name, String time, String path, String size) {
        super(name, path, time, size);
    }
}
