package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's native banner: loading answers onAdLoaded at once, as a test
 * device's request would, and nothing is fetched.
 */
public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    /**
     * Both arguments are ignored here; the real ad requests an ad for the placement ID.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void destroy() {
        listener = null;
    }
}
