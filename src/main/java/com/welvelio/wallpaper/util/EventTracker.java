/*
 * Static shortcuts that forward an event to the shared FirebaseTracker, always created from the
 * application instance, so callers need no Context of their own.
 */
package com.welvelio.wallpaper.util;

import com.welvelio.wallpaper.app.WallpaperApplication;

public class EventTracker {
    public static void logEvent(String eventName, String action) {
        FirebaseTracker.getInstance(WallpaperApplication.getInstance()).logEvent(eventName, action);
    }

    public static void logEventWithValue(String eventName, String key, String value) {
        FirebaseTracker.getInstance(WallpaperApplication.getInstance()).logEvent(eventName, key, value);
    }
}
