package com.crashlytics.android;

/**
 * Stand-in for Crashlytics (not served): there is no crash service here, so nothing is sent.
 */
public class Crashlytics {

    /**
     * Sends nothing: no crash service is reachable.
     */
    public static void logException(Throwable throwable) {
    }
}
