package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics (not served): one shared instance that records nothing.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Records nothing: no analytics service is reachable.
     */
    public void logEvent(String name, Bundle params) {
    }

    /**
     * Records nothing: no analytics service is reachable.
     */
    public void setUserProperty(String name, String value) {
    }
}
