/*
 * Binds the lock screen's views from an inflated layout into the fields of a FingerLockActivity,
 * and releases them again. The constructor looks up seven views by id, each required and cast to
 * its field's type, and unbind() sets the same seven fields to null so the activity stops holding
 * them. unbind() may run only once per binding.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class FingerLockActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind() sets it to null, and that null is how a
     * second unbind() call is detected.
     */
    private FingerLockActivity target;

    @UiThread
    public FingerLockActivity_ViewBinding(FingerLockActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from source or the view has a different
        // type. The quoted text names the field in that failure message.
        target.mIvLockApp = Utils.findRequiredViewAsType(source, R.id.iv_lock_app, "field 'mIvLockApp'", ImageView.class);
        target.mTvLockApp = Utils.findRequiredViewAsType(source, R.id.tv_lock_app, "field 'mTvLockApp'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvIntruder = Utils.findRequiredViewAsType(source, R.id.iv_intruder, "field 'mIvIntruder'", ImageView.class);
        target.mLlIntruder = Utils.findRequiredViewAsType(source, R.id.ll_intruder, "field 'mLlIntruder'", LinearLayout.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", SurfaceView.class);
        target.mTexture = Utils.findRequiredViewAsType(source, R.id.texture, "field 'mTexture'", TextureView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerLockActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a repeated call throws instead of silently
        // running again.
        this.target = null;

        target.mIvLockApp = null;
        target.mTvLockApp = null;
        target.mTvTime = null;
        target.mIvIntruder = null;
        target.mLlIntruder = null;
        target.mSv = null;
        target.mTexture = null;
    }
}
