/*
 * Lists the videos of one bucket, chosen by the id intent extra, in a RecyclerView. A background
 * task fetches them through VideoHelper while a non-cancelable progress dialog shows. It then
 * builds a VideoListAdapter on the UI thread. The header and back button are sized in proportion
 * to the screen, and a native banner ad is loaded into the native_banner container when it
 * arrives.
 */
package com.brinoza.hdvideoplayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.brinoza.hdvideoplayer.Adapters.VideoListAdapter;
import com.brinoza.hdvideoplayer.Models.VideoListModel;
import com.brinoza.hdvideoplayer.helper.VideoHelper;

import java.util.ArrayList;

public class VideosActivity extends AppCompatActivity {

    Context mContext = this;
    RecyclerView video_list_recycler;
    /**
     * Bucket id from the intent, passed to VideoHelper to select which videos to list.
     */
    String id;
    /**
     * Replaced whole by the background task; until that task finishes, only this empty list
     * exists.
     */
    ArrayList<VideoListModel> videoListModels = new ArrayList<>();
    VideoListAdapter videoListAdapter;
    ProgressDialog pd;


    RelativeLayout header_bg;
    ImageView back;
    private NativeBannerAd mNativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_videos);
        id = getIntent().getStringExtra("id");
        // init must run before Resize, which sets layout params on header_bg and back and would
        // fail on views not yet found.
        init();
        Resize();
        video_list_recycler.setHasFixedSize(true);
        video_list_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        pd = new ProgressDialog(mContext);
        pd.setMessage("Please Wait");
        // The user cannot dismiss the dialog, so it stays until onPostExecute hides it.
        pd.setCancelable(false);
        new VideoList().execute();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The placement id is read from string resources, and the listener is attached before
        // loadAd so no callback is missed.
        mNativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Load failures are ignored, which leaves the banner container empty.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad can finish loading after the user has left; rendering into a finishing or
                // destroyed activity is skipped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.BLACK)
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(Color.WHITE)
                        .setButtonTextColor(Color.BLACK);
                // Renders the ad as the library's HEIGHT_100 banner type with the colours above,
                // then appends it to the native_banner container.
                View adView = NativeBannerAdView.render(VideosActivity.this, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, viewAttributes);
                RelativeLayout nativeBannerAdContainer = findViewById(R.id.native_banner);
                nativeBannerAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mNativeBannerAd.loadAd();

    }


    // Scales views relative to a 1080x1920 reference layout
    private void Resize() {
        // Example on a 720x1280 screen: the header is 300*1280/1920 = 200 px high and the back
        // button is 60*720/1080 = 40 by 60*1280/1920 = 40 px. Multiplying before dividing stops
        // integer division from truncating the ratio to 0.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        RelativeLayout.LayoutParams header_bg_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 300 * height / 1920);
        header_bg.setLayoutParams(header_bg_params);


        LinearLayout.LayoutParams back_params = new LinearLayout.LayoutParams(60 * width / 1080, 60 * height / 1920);
        back.setLayoutParams(back_params);

    }

    private void init() {
        video_list_recycler = findViewById(R.id.video_list_recycler);
        header_bg=findViewById(R.id.header_bg);
        back = findViewById(R.id.back);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs on a
     * worker thread, so the media query stays off the UI thread while the dialog shows.
     */
    public class VideoList extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pd.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            videoListModels = VideoHelper.getVideosByBucketModified(mContext, id);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A new adapter is built from the loaded list here, so the RecyclerView shows no rows
            // until this step runs.
            videoListAdapter = new VideoListAdapter(mContext, videoListModels);
            video_list_recycler.setAdapter(videoListAdapter);
            videoListAdapter.notifyDataSetChanged();
            pd.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        // The ad and its listener would otherwise keep this activity alive.
        mNativeBannerAd.destroy();
        super.onDestroy();
    }
}
