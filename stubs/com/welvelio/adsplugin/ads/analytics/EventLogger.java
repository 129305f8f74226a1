package com.welvelio.adsplugin.ads.analytics;

import android.os.Bundle;

/**
 * Stand-in for the maker's ads plugin EventLogger (not published): the analytics hooks the app
 * overrides. The plugin's own logger records nothing.
 */
public class EventLogger {

    public void logEvent(String category, String action) {
    }

    public void logEvent(String category, String key, String value) {
    }

    public void logEvent(String category, String key, long value) {
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String key, String value) {
    }
}
