/*
 * Connects FingerprintSettingActivity's layout to its code. It fills mIvCancel and mIvUnlock, and
 * routes taps on the back, cancel and unlock views to onViewClicked(View), which branches on the
 * tapped view's id. The three clicked views are kept so unbind() can remove their listeners, and
 * unbind() may be called only once.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class FingerprintSettingActivity_ViewBinding implements Unbinder {
    private FingerprintSettingActivity target;

    /**
     * Held only so unbind() can remove this view's click listener.
     */
    private View ivBackView;
    private View llCancelView;
    private View llUnlockView;

    @UiThread
    public FingerprintSettingActivity_ViewBinding(final FingerprintSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        target.mIvUnlock = Utils.findRequiredViewAsType(source, R.id.iv_unlock, "field 'mIvUnlock'", ImageView.class);
        // The quoted text names the bound method in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener filters rapid repeated taps before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes v through, so the activity's switch on v.getId() picks the branch.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
        llCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_unlock, "method 'onViewClicked'");
        llUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerprintSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null first, so a second unbind() throws before anything else is touched.
        this.target = null;

        target.mIvCancel = null;
        target.mIvUnlock = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // listener classes.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llCancelView.setOnClickListener(null);
        llCancelView = null;
        llUnlockView.setOnClickListener(null);
        llUnlockView = null;
    }
}
