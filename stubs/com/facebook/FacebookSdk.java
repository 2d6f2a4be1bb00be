package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK core, with only what the app calls. It never touches a network.
 */
public final class FacebookSdk {
    /**
     * Does nothing here; the real SDK sets itself up on this call.
     */
    public static void sdkInitialize(Context context) {
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }
}
