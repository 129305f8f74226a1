/*
 * Binds SimpleHintDialog's three text views from its layout by id and clears them again on unbind.
 * Every lookup is required, so a layout missing tv_content, tv_cancel or tv_sure makes the
 * constructor throw.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class SimpleHintDialog_ViewBinding implements Unbinder {
    private SimpleHintDialog target;

    @UiThread
    public SimpleHintDialog_ViewBinding(SimpleHintDialog target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The stored target is cleared first, so a second unbind throws instead of running twice.
        SimpleHintDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mTvCancel = null;
        target.mTvSure = null;
    }
}
