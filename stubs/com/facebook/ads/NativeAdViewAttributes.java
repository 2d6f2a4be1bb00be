package com.facebook.ads;

/**
 * Stand-in for Audience Network's native ad colours; the stand-in view uses the background and
 * title colours.
 */
public class NativeAdViewAttributes {
    int backgroundColor, titleTextColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    /**
     * This setter and the next two drop the colour; the real class keeps each one for the rendered
     * view.
     */
    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
