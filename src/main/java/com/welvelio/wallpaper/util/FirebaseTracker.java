/*
 * Sends analytics events to Firebase Analytics behind the ad plugin's EventLogger interface.
 * getInstance creates one shared tracker on first use, its Firebase handle is fetched lazily, and
 * every logging method goes through that shared instance's handle. Category and key names are
 * rewritten to fit event-name rules and string values are cut to 100 characters before logging.
 */
package com.welvelio.wallpaper.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvelio.adsplugin.ads.AdManager;
import com.welvelio.adsplugin.ads.analytics.EventLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker extends EventLogger {

    private Context context;
    private static FirebaseTracker instance;
    private FirebaseAnalytics analytics;

    public FirebaseTracker(Context context) {
        this.context = context;
    }

    public static FirebaseTracker getInstance(Context context) {
        // The context of the first call is kept for the life of the process; contexts passed later
        // are ignored.
        if (instance == null) instance = new FirebaseTracker(context);
        return instance;
    }

    private FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            try {
                // If fetching the handle throws, the field stays null and the fetch is tried again
                // on the next call.
                analytics = FirebaseAnalytics.getInstance(context);
            } catch (Exception e) {
                //ignored
            }
        }
        return analytics;
    }

    @Override
    public void logEvent(String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("action", truncateValue(action));
        // Calls go through the static instance rather than this, so a tracker built with the
        // public constructor still logs through the singleton's handle.
        instance.getAnalytics().logEvent(sanitizeEventName(category), bundle);
    }

    @Override
    public void logEvent(String category, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(sanitizeEventName(key), truncateValue(value));
        instance.getAnalytics().logEvent(sanitizeEventName(category), bundle);
        if (context != null) {
            // Only this overload also passes the event to the ad plugin's logger, with the
            // original unsanitized names and the full value.
            AdManager.getInstance(context).getEventLogger().logEvent(category, key, value);
        }
    }

    @Override
    public void logEvent(String category, String key, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong(sanitizeEventName(key), value);
        instance.getAnalytics().logEvent(sanitizeEventName(category), bundle);
    }

    @Override
    public void logEvent(String key, Bundle value) {
        instance.getAnalytics().logEvent(sanitizeEventName(key), value);
    }

    @Override
    public void setUserProperty(String key, String value) {
        instance.getAnalytics().setUserProperty(key, value);
    }

    private String truncateValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Example: a 150-character value keeps its first 100 characters; null and empty values
            // pass through unchanged.
            if (value.length() > 100) {
                return value.substring(0, 100);
            }
        }
        return value;
    }

    private String sanitizeEventName(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            // event names have to start with a letter
            if (!Character.isLetter(eventName.charAt(0))) {
                // Example: "3d-view" becomes "K3d-view".
                eventName = "K" + eventName;
            }
            // only 40chars max
            if (eventName.length() > 40) {
                // The cut happens after the prefix is added, so the result never exceeds 40
                // characters.
                eventName = eventName.substring(0, 40);
            }
            // only alphanumeric and underscore
            for (int i = 0; i < eventName.length(); i++) {
                if (!Character.isLetterOrDigit(eventName.charAt(i)) && eventName.charAt(i) != '_') {
                    // replace swaps every occurrence of that character at once, e.g. "K3d-view"
                    // becomes "K3d_view"; the length never changes here.
                    eventName = eventName.replace(eventName.charAt(i), '_');
                }
            }
        }
        return eventName;
    }

}
