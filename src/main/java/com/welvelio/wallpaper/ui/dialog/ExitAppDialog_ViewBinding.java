/*
 * Fills ExitAppDialog's cancel and sure text view fields from the inflated view, throwing if
 * either id is missing or is not a TextView; unbind sets both back to null.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class ExitAppDialog_ViewBinding implements Unbinder {
  private ExitAppDialog target;

  @UiThread
  public ExitAppDialog_ViewBinding(ExitAppDialog target, View source) {
    this.target = target;

    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitAppDialog target = this.target;
    // A second unbind call throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSure = null;
  }
}
