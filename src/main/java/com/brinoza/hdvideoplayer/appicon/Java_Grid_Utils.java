/*
 * Process-wide static state; SimpleAdapter2 reads packArr2 live and keeps no copy of it.
 */
package com.brinoza.hdvideoplayer.appicon;

import java.util.ArrayList;

/**
 * The exit screen's app entries, each "<package>_<app name>", and whether the last fetch found any.
 */
public class Java_Grid_Utils {
    public static ArrayList<String> packArr2 = new ArrayList<>();
    public static boolean packageisLoad2;
}
