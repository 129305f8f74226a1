package com.welvelio.adsplugin.ads.activity;

/**
 * Stand-in for the maker's ads plugin AdsActivityOption (not published): an activity says
 * whether the plugin may show ads over it.
 */
public interface AdsActivityOption {

    boolean isEnabled();
}
