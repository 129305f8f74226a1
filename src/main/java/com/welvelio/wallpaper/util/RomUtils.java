package com.welvelio.wallpaper.util;

import android.os.Build;

import com.welvelio.wallpaper.app.WallpaperApplication;

/**
 * Where the device's ROM keeps its fingerprint settings.
 */
public class RomUtils {

    /**
     * Whether the device runs OPPO's ColorOS.
     */
    public static boolean isColorOs() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the Settings app has the AOSP fingerprint settings screen.
     */
    public static boolean hasFingerprintSettingsActivity() {
        return IntentUtils.isActivityResolvable(WallpaperApplication.getContext(), "com.android.settings",
                "com.android.settings.fingerprint.FingerprintSettingsActivity");
    }

    /**
     * Whether the Settings app lacks the AOSP fingerprint enrolment screen, so fingerprints are
     * reached from its main screen.
     */
    public static boolean usesMainSettingsForFingerprint() {
        return !IntentUtils.isActivityResolvable(WallpaperApplication.getContext(), "com.android.settings",
                "com.android.settings.Settings$FingerprintEnrollSuggestionActivity");
    }
}
