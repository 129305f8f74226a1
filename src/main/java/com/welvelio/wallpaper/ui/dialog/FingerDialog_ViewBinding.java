/*
 * Fills FingerDialog's two RippleView buttons and three text views from the inflated view by id.
 * Each lookup throws if its id is missing or has the wrong type, and unbind sets all five fields
 * back to null. No listeners are attached here, because FingerDialog sets its own click handlers
 * in onViewCreated.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.RippleView;

public class FingerDialog_ViewBinding implements Unbinder {
  private FingerDialog target;

  @UiThread
  public FingerDialog_ViewBinding(FingerDialog target, View source) {
    this.target = target;

    target.mRvCancel = Utils.findRequiredViewAsType(source, R.id.rv_cancel, "field 'mRvCancel'", RippleView.class);
    target.mRvOk = Utils.findRequiredViewAsType(source, R.id.rv_ok, "field 'mRvOk'", RippleView.class);
    target.mTvFingerprintAlert = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_alert, "field 'mTvFingerprintAlert'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerDialog target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of setting the
    // fields to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCancel = null;
    target.mRvOk = null;
    target.mTvFingerprintAlert = null;
    target.mTvCancel = null;
    target.mTvOk = null;
  }
}
