/*
 * Fullscreen player for one video, given its path, name and list position through intent extras
 * and played through MKPlayer. The next and previous callbacks move pos through the list held
 * statically by VideoListAdapter and wrap around at both ends. Each change saves the current path
 * and name to the GamePrefs preferences, shows the name, plays the file and picks the play or
 * pause icon from isPlaying. Playback is stopped both on back and on destroy.
 */
package com.brinoza.hdvideoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.khizar1556.mkvideoplayer.MKPlayer;
import com.brinoza.hdvideoplayer.Adapters.VideoListAdapter;
import com.brinoza.hdvideoplayer.Models.VideoListModel;

import java.util.ArrayList;

public class VideoPlayActivity extends AppCompatActivity{

    /**
     * Path and title of the video currently playing; each change is also written to the shared
     * preferences below.
     */
    String path,name;
    ArrayList<VideoListModel> videoListResult;
    public MKPlayer mkPlayer;
    private ImageView app_video_play;
    private TextView video_name;
    /**
     * Index into videoListResult of the current video. Next and previous rely on it staying
     * between 0 and size minus 1.
     */
    int pos;
    SharedPreferences sharedPreferences;
/**
 * Name of the private preferences file that stores the last played video's path and name under the
 * keys path and name.
 */
public final static String GAME_PREFERENCES = "GamePrefs";
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_play);

        Intent i=getIntent();
        path=getIntent().getStringExtra("path");
        // Reads the static list on VideoListAdapter instead of receiving it through the intent.
        // Next and previous work only if that list is filled before this screen opens.
        videoListResult=VideoListAdapter.videoListModels;
        name=getIntent().getStringExtra("name");
        // getInt yields 0 when the pos extra is absent, so navigation then starts from the first
        // entry.
        pos=i.getExtras().getInt("pos");
        Log.e("pos","oncreate"+pos);
        video_name=findViewById(R.id.video_name);
        app_video_play = findViewById(R.id.app_video_play);
         // Saving here records the starting video even if the user never presses next or previous.
         sharedPreferences = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("path", path);
        editor.putString("name",name);
        editor.apply();


        mkPlayer=new MKPlayer(this);
        app_video_play.setVisibility(View.VISIBLE);
        if (mkPlayer.isPlaying()) {
            app_video_play.setVisibility(View.VISIBLE);
            app_video_play.setImageDrawable(getDrawable(R.drawable.pause));
        } else {
            app_video_play.setVisibility(View.VISIBLE);
            app_video_play.setImageDrawable(getDrawable(R.drawable.play_song));
        }

        // Both callbacks follow the same sequence: move pos, wrap it, fetch path and name from the
        // list, save them, show the name, play, then choose the play or pause icon.
        mkPlayer.setPlayerCallbacks(new MKPlayer.playerCallbacks() {


            @Override
            public void onNextClick() {

                // Example with 5 videos: from pos 4 the increment gives 5, which equals the size,
                // so pos becomes 0 and the first video plays. The equality test depends on pos
                // never exceeding size minus 1 beforehand.
                pos++;
                // Wrap around to the first video after the last one
                if (pos==videoListResult.size()){
                    pos=0;
                    Log.e("pos", "" + pos);

                String path=videoListResult.get(pos).getPath();
                String name=videoListResult.get(pos).getName();

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("path", path);
                editor.putString("name",name);
                editor.apply();

                 video_name.setText(name);
                mkPlayer.play(path);
                    if (mkPlayer.isPlaying()) {
                        app_video_play.setVisibility(View.VISIBLE);
                        app_video_play.setImageDrawable(getDrawable(R.drawable.pause));
                    } else {
                        app_video_play.setVisibility(View.VISIBLE);
                        app_video_play.setImageDrawable(getDrawable(R.drawable.play_song));
                    }
            }else{
                    String path = videoListResult.get(pos).getPath();
                    String name=videoListResult.get(pos).getName();

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("path", path);
                    editor.putString("name",name);
                    editor.apply();
                    video_name.setText(name);
                    mkPlayer.play(path);
                    if (mkPlayer.isPlaying()) {
                        app_video_play.setVisibility(View.VISIBLE);
                        app_video_play.setImageDrawable(getDrawable(R.drawable.pause));
                    } else {
                        app_video_play.setVisibility(View.VISIBLE);
                        app_video_play.setImageDrawable(getDrawable(R.drawable.play_song));
                    }
            }

            }

            @Override
            public void onPreviousClick() {

                // Example with 5 videos: from pos 0 the decrement gives -1, so pos becomes 4 and
                // the last video plays.
                pos--;
                // Wrap around to the last video before the first one
                if (pos<0){
                   pos=videoListResult.size()-1;
                    Log.e("pos", "" + pos);

                    String path=videoListResult.get(pos).getPath();
                    String name=videoListResult.get(pos).getName();

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("path", path);
                    editor.putString("name",name);
                    editor.apply();

                    video_name.setText(name);
                    mkPlayer.play(path);

                    if (mkPlayer.isPlaying()) {

                        app_video_play.setImageDrawable(getDrawable(R.drawable.pause));
                    } else {

                        app_video_play.setImageDrawable(getDrawable(R.drawable.play_song));
                    }
                }else {
                    Log.e("pos", "" + pos);


                    String path = videoListResult.get(pos).getPath();
                    String name = videoListResult.get(pos).getName();

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("path", path);
                    editor.putString("name", name);
                    editor.apply();

                    video_name.setText(name);
                    mkPlayer.play(path);
                    if (mkPlayer.isPlaying()) {

                        app_video_play.setImageDrawable(getDrawable(R.drawable.pause));
                    } else {

                        app_video_play.setImageDrawable(getDrawable(R.drawable.play_song));
                    }
                }

            }
        });
        // The first video comes from the path extra, not from the list entry at pos; the list is
        // consulted only once the user navigates.
        mkPlayer.play(path);
        video_name.setText(name);

        // Shows the pause icon if MKPlayer reports playback right after play, otherwise the play
        // icon.
        if (mkPlayer.isPlaying()) {
            app_video_play.setVisibility(View.VISIBLE);
            app_video_play.setImageDrawable(getDrawable(R.drawable.pause));
        } else {
            app_video_play.setVisibility(View.VISIBLE);
            app_video_play.setImageDrawable(getDrawable(R.drawable.play_song));
        }

    }

    @Override
    public void onBackPressed() {
        // Stopping before the default back handling keeps sound from continuing while the activity
        // closes.
        mkPlayer.stop();
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        // Also stops playback when the screen goes other than by back, such as a recreation.
        mkPlayer.stop();
        super.onDestroy();
    }
}
