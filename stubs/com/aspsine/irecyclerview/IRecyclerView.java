package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Stand-in for aspsine's IRecyclerView (not served): the app uses it only as a plain
 * RecyclerView (layout manager and adapter), so its refresh and load-more parts are not rebuilt.
 */
public class IRecyclerView extends RecyclerView {

    public IRecyclerView(Context context) {
        super(context);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
