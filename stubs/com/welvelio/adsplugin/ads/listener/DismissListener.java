package com.welvelio.adsplugin.ads.listener;

/**
 * Stand-in for the maker's ads plugin DismissListener (not published): told when a full-screen
 * ad goes away.
 */
public interface DismissListener {

    void onDismiss();
}
