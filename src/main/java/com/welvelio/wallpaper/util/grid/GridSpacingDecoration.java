/*
 * Gives items in a StaggeredGridLayoutManager horizontal insets: outer edges get the full spacing,
 * and each pair of neighbouring columns takes half from each side. With spacing 16, an even-span
 * item gets 16 left and 8 right, and an odd-span item 8 left and 16 right. The item at layout
 * position 1 gets no horizontal inset.
 */
package com.welvelio.wallpaper.util.grid;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 自定义提供item之间的间隔
 */

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    /**
     * Set per item by the position overload and read right after it in the view overload; true
     * only for position 1.
     */
    private boolean noGap;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation calls the position-based overload below with this view's layout
        // position, which sets noGap, so this call must stay before noGap is read.
        super.getItemOffsets(outRect, view, parent, state);
        // The cast throws ClassCastException under any layout manager other than
        // StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (!noGap) {
            if (params.getSpanIndex() % 2 == 0) {//如果是第一部分
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        } else {
            //否则重置状态
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        super.getItemOffsets(outRect, position, parent);
        noGap = position == 1;
    }
}
