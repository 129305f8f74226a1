package com.welvelio.adsplugin.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.welvelio.adsplugin.ads.analytics.EventLogger;
import com.welvelio.adsplugin.ads.listener.AdAdapterListener;
import com.welvelio.adsplugin.ads.listener.AdDisplayListener;
import com.welvelio.adsplugin.ads.listener.AdListener;
import com.welvelio.adsplugin.ads.listener.DismissListener;

/**
 * Stand-in for the maker's ads plugin AdManager (not published): no ad network is reachable, so
 * it loads and shows nothing and reports every ad as not loaded. Remote config answers the
 * defaults the callers give. Where a caller waits on an ad's callbacks they come at once: a
 * dismiss listener is told at once, since no ad stays on screen; a load of the rewarded ad ends at
 * once with a state change; showing it displays nothing and tells the display listener at once.
 */
public class AdManager {

    public static boolean debug;
    /** Kept only as handed in; this stand-in runs no process checks. */
    public static Object processUtils;
    public static EventLogger firebaseTracker;

    private static AdManager instance;

    /** Type of the rewarded video ad in AdInfo. */
    private static final int REWARDED = 16;

    /**
     * The latest listeners added; the app never removes one, so a screen opened again replaces
     * the one before.
     */
    private AdAdapterListener adapterListener;
    private AdDisplayListener displayListener;

    /** Drops every event: the plugin's own analytics has nowhere to send them. */
    private final EventLogger eventLogger = new EventLogger();

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Nothing to set up: there is no ad network. */
    public void init(String appKey) {
    }

    /** Nothing to set up: there is no ad network. */
    public void initAds() {
    }

    /**
     * Loads nothing: no ad network is reachable. The load of the rewarded ad ends at once, and the
     * ad listener is told its state changed (state 0: the stand-in has no states of its own).
     */
    public void loadAd() {
        if (adapterListener != null) {
            adapterListener.onAdStateChanged(new AdInfo(REWARDED), 0);
        }
    }

    /** Loads nothing: no ad network is reachable. */
    public void loadAd(int adType, int state) {
    }

    /** Always false: no ad is ever loaded. */
    public boolean isAdLoaded(int adType) {
        return false;
    }

    /** Always false: no rewarded ad is ever loaded. */
    public boolean isRewardedAdReady() {
        return false;
    }

    /** Shows nothing: no ad is loaded. The rewarded ad ends at once and the display listener is told. */
    public void showAd() {
        if (displayListener != null) {
            displayListener.onAdReady();
        }
    }

    /** Shows nothing in the container: no ad is loaded. */
    public void showBanner(int adType, int taskId, FrameLayout container, FrameLayout.LayoutParams params, String position) {
    }

    public void setAdPosition(int adType, String position) {
    }

    public void resetAd(int adType) {
    }

    /** No full-screen ad has ever been shown. */
    public int getFullScreenShownCount() {
        return 0;
    }

    /** No remote config is reachable, so the caller's default is the answer. */
    public String getConfig(String key, String defaultValue) {
        return defaultValue;
    }

    /** No ad is on screen to wait for, so the listener is told at once that it was dismissed. */
    public void setDismissListener(DismissListener listener) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /** Never called back: no ad ever loads, shows or fails to load. */
    public void setAdListener(AdListener listener) {
    }

    /** Keeps the listener; the loads asked for before it came have ended, so it is told at once. */
    public void addListener(AdAdapterListener listener) {
        adapterListener = listener;
        listener.onAdStateChanged(new AdInfo(REWARDED), 0);
    }

    /** Keeps the listener, told when showAd has run. */
    public void addDisplayListener(AdDisplayListener listener) {
        displayListener = listener;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }
}
