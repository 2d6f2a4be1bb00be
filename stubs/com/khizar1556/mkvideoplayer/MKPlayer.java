package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Stand-in for the MKVideoPlayer library, which no registry here serves. It plays through
 * Android's VideoView and finds its views in the activity's layout by their resource names:
 * video_view, app_video_play (pause and play), app_video_next and app_video_previous.
 */
public class MKPlayer {

    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }

    private final Activity activity;
    private final VideoView videoView;
    private final ImageView playButton;
    private playerCallbacks callbacks;

    public MKPlayer(Activity activity) {
        this.activity = activity;
        videoView = (VideoView) find("video_view");
        playButton = (ImageView) find("app_video_play");
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                showState();
            }
        });
        find("app_video_next").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onNextClick();
                }
            }
        });
        find("app_video_previous").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onPreviousClick();
                }
            }
        });
    }

    private View find(String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private void showState() {
        String icon = videoView.isPlaying() ? "pause" : "play_song";
        playButton.setImageResource(activity.getResources().getIdentifier(icon, "drawable", activity.getPackageName()));
    }

    public void setPlayerCallbacks(playerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void play(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void stop() {
        videoView.stopPlayback();
    }
}
