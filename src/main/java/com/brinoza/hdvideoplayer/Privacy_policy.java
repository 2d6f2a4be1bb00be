/*
 * Shows the privacy policy page bundled in the app's assets in a full-screen WebView, with a
 * progress bar that stays visible until the page finishes loading. onCreate sets zoom, a
 * single-column layout, no caching, DOM storage and a layer type chosen by API level, then init
 * loads the page.
 */
package com.brinoza.hdvideoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_policy extends AppCompatActivity {
    Context context;
    WebView webView;
    ProgressBar pbar;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        pbar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.wv_privacy_policy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE skips the WebView cache and loads the page from its source each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // A hardware layer from KitKat (API 19) on, a software layer on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        init();
    }


    // Load the bundled privacy policy page into the web view

    public void init() {
        webView.loadUrl("file:///android_asset/privacy_policy.html");
        webView.requestFocus();
        pbar.setVisibility(View.VISIBLE);
        // The client is set in the same main-thread call as loadUrl, before any load callback can
        // be delivered, so its onPageFinished still runs and hides the bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    pbar.setVisibility(View.GONE);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
