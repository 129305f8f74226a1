/*
 * Subclass of the support SwipeRefreshLayout that adds no behaviour; both constructors only
 * forward to the parent.
 */
package com.welvelio.wallpaper.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh layout, inflated from XML.
 */
public class ISwipeRefreshLayout extends SwipeRefreshLayout {

    public ISwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Used by the layout inflater, which passes the XML attributes.
     */
    public ISwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
