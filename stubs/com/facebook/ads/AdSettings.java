package com.facebook.ads;

/**
 * Stand-in for Audience Network's settings, with only what the app calls.
 */
public class AdSettings {

    /**
     * Ignored here; the real SDK registers this hash so the device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
