package com.welvelio.adsplugin.ads;

/**
 * Stand-in for the maker's ads plugin AdInfo (not published): the type of the ad an event is
 * about (16 = rewarded video).
 */
public class AdInfo {

    private final int type;

    public AdInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
