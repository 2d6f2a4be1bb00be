/*
 * Callback from the folder list to its host screen; position indexes the same list the adapter
 * shows.
 */
package com.brinoza.hdvideoplayer.Interfaces;

/**
 * Told which row of a folder list was tapped.
 */
public interface VideoBucketInterface {
    void onBucketClick(int position);
}
