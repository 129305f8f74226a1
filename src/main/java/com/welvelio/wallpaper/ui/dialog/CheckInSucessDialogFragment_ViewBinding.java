/*
 * Connects CheckInSucessDialogFragment to its inflated view. The constructor looks up the credits
 * text view and the close icon, and sends close clicks through a debouncing listener to
 * onViewClicked; unbind undoes both steps.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class CheckInSucessDialogFragment_ViewBinding implements Unbinder {
  private CheckInSucessDialogFragment target;

  private View viewIvClose;

  @UiThread
  public CheckInSucessDialogFragment_ViewBinding(final CheckInSucessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvGetCredits = Utils.findRequiredViewAsType(source, R.id.tv_get_credits, "field 'tvGetCredits'", TextView.class);
    // The close icon is kept in viewIvClose only so that unbind can detach its listener;
    // findRequiredView throws if the layout lacks iv_close.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInSucessDialogFragment target = this.target;
    // Because target is cleared first, a second call to unbind fails with this exception instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCredits = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
