/*
 * Error logging gated by the enabled flag; it starts false and nothing in this class sets it, so
 * both methods log nothing as written.
 */
package com.welvelio.wallpaper.util;

import android.util.Log;

public class LogUtils {
    public static final String TAG = LogUtils.class.getSimpleName();
    private static boolean enabled = false;

    public static void logError(String log) {
        if (enabled) {
            Log.e(TAG, log);
        }
    }
    public static void logErrorWithTag(String tag, String log) {
        if (enabled) {
            Log.e(tag, log);
        }
    }
}
