package com.welvelio.adsplugin.ads.listener;

/**
 * Stand-in for the maker's ads plugin AdListener (not published): full-screen ad callbacks.
 */
public interface AdListener {

    void onAdShown(int adType);

    void onAdFailed(int adType);

    void onAdClosed(int adType);

    void onExitDialogShown();
}
