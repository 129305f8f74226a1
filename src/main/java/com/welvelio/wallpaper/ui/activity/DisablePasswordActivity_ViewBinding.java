/*
 * Fills the DisablePasswordActivity's screen-view and finger-panel fields from its layout, and
 * nulls them in unbind. Both views are required: a missing id or a view of the wrong class makes
 * Butter Knife throw IllegalStateException during construction.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.screenview.ScreenLockViewWithPassWord;

public class DisablePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a second call finds null and throws.
     */
    private DisablePasswordActivity target;

    @UiThread
    public DisablePasswordActivity_ViewBinding(DisablePasswordActivity target, View source) {
        this.target = target;

        target.mScreenView = Utils.findRequiredViewAsType(source, R.id.screen_view, "field 'mScreenView'", ScreenLockViewWithPassWord.class);
        target.mLlFinger = Utils.findRequiredViewAsType(source, R.id.ll_finger, "field 'mLlFinger'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DisablePasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mScreenView = null;
        target.mLlFinger = null;
    }
}
