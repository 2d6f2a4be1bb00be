/*
 * Shows the media store's video folders as a vertical list and sends the user on to the other
 * screens. onCreate inflates the layout, binds the views in init, then loads the folders once
 * through VideoHelper. The same list object is handed to VideoBucketAdapter and indexed by
 * onBucketClick, so a tapped position always names the bucket shown in that row.
 */
package com.brinoza.hdvideoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoza.hdvideoplayer.Adapters.VideoBucketAdapter;
import com.brinoza.hdvideoplayer.Interfaces.VideoBucketInterface;
import com.brinoza.hdvideoplayer.Models.BucketModel;
import com.brinoza.hdvideoplayer.helper.VideoHelper;

import java.util.ArrayList;

/**
 * Home screen: the device's video folders, and buttons to all videos and to the privacy policy.
 * Back opens the exit screen.
 */
public class HomeActivity extends AppCompatActivity implements VideoBucketInterface {
    Context mContext = this;
    RecyclerView bucket_recycler;
    Button all_videos, privacy_policy;
    ArrayList<BucketModel> bucketModels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // init must run first, or bucket_recycler and both buttons are still null when used below.
        init();

        // Read once, on the main thread; nothing in this class refreshes the list afterwards.
        bucketModels = VideoHelper.getVideoBuckets(mContext);
        bucket_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        bucket_recycler.setAdapter(new VideoBucketAdapter(mContext, bucketModels, this));

        all_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AdsAndPrivacyTest expects this to show an "Ads Load" dialog for about three
                // seconds, while MainActivity is started at once without waiting for it.
                MyApplication.FBADSDialog(HomeActivity.this);
                startActivity(new Intent(mContext, MainActivity.class));
            }
        });

        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, Privacy_policy.class));
            }
        });
    }

    private void init() {
        bucket_recycler = findViewById(R.id.bucket_recycler);
        all_videos = findViewById(R.id.all_videos);
        privacy_policy = findViewById(R.id.privacy_policy);
    }

    @Override
    public void onBucketClick(int position) {
        Intent intent = new Intent(mContext, VideosActivity.class);
        // VideosActivity reads the bucket id from the "id" extra.
        intent.putExtra("id", bucketModels.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes this screen by itself.
        startActivity(new Intent(mContext, Exit.class));
    }
}
