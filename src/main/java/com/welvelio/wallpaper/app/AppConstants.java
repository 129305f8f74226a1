/*
 * Keeps app-wide paths and default settings in static fields; the three final paths are built
 * once, in the static block, when the class first loads.
 */
package com.welvelio.wallpaper.app;

import android.os.Environment;

public class AppConstants {
    public static final String internalFilesPath;
    public static final String wallpaperDirPath;
    public static final String externalDirPath;
    public static int defaultColor = 0xff303030;
    public static int footerHeightDp = 45;
    public static String morningTime = "10:00";
    public static String afternoonTime = "16:00";
    public static String eveningTime = "20:00";
    public static float maxAngle = 180F;
    public static String packageName = "com.welvelio.wallpaper";
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    public static long intervalMillis = 60 * 60 * 1000;

    static {
        // Needs WallpaperApplication.getContext() to be non-null when this class first loads, or
        // loading the class fails.
        internalFilesPath = WallpaperApplication.getContext().getFilesDir().getAbsolutePath();

        wallpaperDirPath = internalFilesPath + "/wallpaper";

        externalDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.com.welvelio.wallpaper";
    }
}
