package com.welvelio.wallpaper.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.welvelio.wallpaper.app.WallpaperApplication;

/**
 * The system's own screen lock, which the app asks the user to turn off while its lock screen is
 * on.
 */
public class LockSettingsHelper {

    /**
     * Whether the system lock screen is secured by a PIN, pattern or password.
     */
    public static boolean isSystemLockEnabled() {
        KeyguardManager keyguardManager = (KeyguardManager) WallpaperApplication.getContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardSecure();
    }

    /**
     * Opens the system security settings, where the screen lock is chosen.
     */
    public static void openLockSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
}
