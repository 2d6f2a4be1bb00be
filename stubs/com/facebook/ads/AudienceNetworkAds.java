package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's set-up call; there is nothing to set up.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
