package com.welvelio.adsplugin.ads.listener;

import com.welvelio.adsplugin.ads.AdInfo;

/**
 * Stand-in for the maker's ads plugin AdAdapterListener (not published): ad state callbacks with
 * empty defaults.
 */
public class AdAdapterListener {

    public void onAdStateChanged(AdInfo adInfo, int state) {
    }

    public void onAdFailed(AdInfo adInfo, int errorCode, String errorMessage) {
    }
}
