/*
 * Binds FunnyActivity's back button, title, recycler view and refresh layout to its fields, and
 * sends taps on the back button to click(). The back view is both a field and a click target, so
 * it is found once and then cast. unbind() nulls the four fields, removes the listener, and may be
 * called only once.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FunnyActivity_ViewBinding implements Unbinder {
    private FunnyActivity target;

    private View ivBackView;

    @UiThread
    public FunnyActivity_ViewBinding(final FunnyActivity target, View source) {
        this.target = target;

        View view;
        // Found without a type first because the same view also receives a click listener.
        // castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // Debounced, so rapid repeated taps do not each call click().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", XRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunnyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null first, so a repeated unbind() throws.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRecycleView = null;
        target.mRefreshLayout = null;

        // Removes the listener that refers to the activity through the anonymous class.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
