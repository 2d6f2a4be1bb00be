package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's interstitial: it loads nothing and shows nothing.
 */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        // Always false here; the real interstitial reports true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
