/*
 * Fills GetCreditsDialog's message text view and close image view from the inflated view, throwing
 * if either id is missing or has the wrong type. unbind sets both back to null. The dialog wires
 * the close click itself; nothing here does.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class GetCreditsDialog_ViewBinding implements Unbinder {
  private GetCreditsDialog target;

  @UiThread
  public GetCreditsDialog_ViewBinding(GetCreditsDialog target, View source) {
    this.target = target;

    target.mTvGetCredits = Utils.findRequiredViewAsType(source, R.id.tv_get_credits, "field 'mTvGetCredits'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCreditsDialog target = this.target;
    // A repeated unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCredits = null;
    target.mIvClose = null;
  }
}
