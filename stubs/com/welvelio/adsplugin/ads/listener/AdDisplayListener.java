package com.welvelio.adsplugin.ads.listener;

/**
 * Stand-in for the maker's ads plugin AdDisplayListener (not published): told when a shown
 * rewarded ad has earned its reward.
 */
public interface AdDisplayListener {

    void onAdReady();
}
