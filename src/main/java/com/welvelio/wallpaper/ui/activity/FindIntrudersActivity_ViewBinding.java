/*
 * Connects `FindIntrudersActivity`'s annotated fields to views under a given layout root. The
 * constructor looks up each id and casts it to the field's type, and for `iv_back` also installs a
 * click listener that forwards to `target.onClick`. `unbind` reverses this by nulling the fields
 * and detaching that listener, and it refuses a second call.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.RippleView;

public class FindIntrudersActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by `unbind`; a null value means the bindings were already cleared.
     */
    private FindIntrudersActivity target;

    /**
     * Kept so that `unbind` can remove the click listener from the same view it was set on.
     */
    private View viewIvBack;

    @UiThread
    public FindIntrudersActivity_ViewBinding(final FindIntrudersActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if `source` lacks the id, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // `DebouncingOnClickListener` ignores repeat clicks that arrive before it re-enables
        // itself on the main thread, so a quick double tap reaches `onClick` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views without a listener are found and cast in one step; a view of the wrong class fails
        // with the field's name in the message.
        target.mRvBack = Utils.findRequiredViewAsType(source, R.id.rv_back, "field 'mRvBack'", RippleView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvLockApp = Utils.findRequiredViewAsType(source, R.id.iv_lock_app, "field 'mIvLockApp'", ImageView.class);
        target.mTvLockApp = Utils.findRequiredViewAsType(source, R.id.tv_lock_app, "field 'mTvLockApp'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvIntruder = Utils.findRequiredViewAsType(source, R.id.iv_intruder, "field 'mIvIntruder'", ImageView.class);
        target.mLlIntruder = Utils.findRequiredViewAsType(source, R.id.ll_intruder, "field 'mLlIntruder'", LinearLayout.class);
        target.mRvIntruder = Utils.findRequiredViewAsType(source, R.id.rv_intruder, "field 'mRvIntruder'", RippleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindIntrudersActivity target = this.target;
        // A second call fails here before touching the fields and view below, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mRvBack = null;
        target.mTvTitle = null;
        target.mIvLockApp = null;
        target.mTvLockApp = null;
        target.mTvTime = null;
        target.mIvIntruder = null;
        target.mLlIntruder = null;
        target.mRvIntruder = null;

        // Detaching the listener stops a late click from calling `onClick` on an activity whose
        // fields are now null.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

    }
}
