/*
 * Reads named remote config values from AdManager, reached with the Facebook SDK's application
 * context, which AdHelper.initAds initializes. Each getter has a hard-coded fallback, used when
 * the value is empty or, for numbers, fails to parse. getCheckinCredits returns its
 * comma-separated list as raw text.
 */
package com.welvelio.wallpaper.util.ads;

import android.text.TextUtils;

import com.welvelio.adsplugin.ads.AdManager;
import com.facebook.FacebookSdk;

/**
 * Remote Config中存放的数据
 */

public class RemoteConfig {

    public static long getNotificationDelay() {
        // gcm_notification_delay
        String gcmDelayString = AdManager.getInstance(FacebookSdk.getApplicationContext()).getConfig("gcm_notification_delay", "5000");
        long delay = 5000;
        try {
            if (!TextUtils.isEmpty(gcmDelayString)) {
                delay = Long.parseLong(gcmDelayString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delay;
    }

    public static int getFullAdDiff() {
        String gcmFullString = AdManager.getInstance(FacebookSdk.getApplicationContext()).getConfig("gcm_full_ad_diff", "1");
        int diff = 1;
        try {
            if (!TextUtils.isEmpty(gcmFullString)) {
                diff = Integer.parseInt(gcmFullString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    public static int getMessageAfterTime() {
        String gcmDiffString = AdManager.getInstance(FacebookSdk.getApplicationContext()).getConfig("gcm_message_after_time", "10");
        int diff = 10;
        try {
            if (!TextUtils.isEmpty(gcmDiffString)) {
                diff = Integer.parseInt(gcmDiffString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * The string is neither split nor validated here, so any non-empty remote value, even one that
     * is not a number list, is returned as is.
     */
    public static String getCheckinCredits() {
        String econCredits = AdManager.getInstance(FacebookSdk.getApplicationContext()).getConfig("checkin_credits", "2,5,7,10,15,25,35");
        try {
            if (TextUtils.isEmpty(econCredits)) {
                econCredits = "2,5,7,10,15,25,35";
            }
        } catch (Exception e) {
            e.printStackTrace();
            econCredits = "2,5,7,10,15,25,35";
        }
        return econCredits;
    }

    /**
     * get the value from remote_config for key wall_paper_cost_credits
     */
    public static int getWallpaperCostCredits() {
        // Unlike the getters above, this goes through AdHelper.getConfigInt and its static
        // context, so a null or unparseable remote value yields 5.
        return AdHelper.getConfigInt("wall_paper_cost_credits", 5);
    }
}
