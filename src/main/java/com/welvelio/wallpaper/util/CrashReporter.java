/*
 * Sends exceptions to Crashlytics, or prints them locally when the fixed debugMode flag is set.
 */
package com.welvelio.wallpaper.util;

import com.crashlytics.android.Crashlytics;

public class CrashReporter {

    private static boolean debugMode = false;

    public static void logException(Throwable exception) {
        if (debugMode) exception.printStackTrace();
        else Crashlytics.logException(exception);
    }

}
