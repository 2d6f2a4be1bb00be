package com.facebook.appevents;

/**
 * Stand-in for the Facebook SDK's app event names, with only those the app logs.
 */
public final class AppEventsConstants {
    public static final String EVENT_NAME_ACHIEVED_LEVEL = "fb_mobile_level_achieved";
    public static final String EVENT_PARAM_LEVEL = "fb_level";
}
