/*
 * Hooks the set-up text view to CloseLockActivity.onViewClicked through a debounced listener and
 * removes that hook in unbind. The handler takes no argument, so the tapped view is not passed on.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class CloseLockActivity_ViewBinding implements Unbinder {
  private CloseLockActivity target;

  private View viewSetUp;

  @UiThread
  public CloseLockActivity_ViewBinding(final CloseLockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_set_up, "method 'onViewClicked'");
    viewSetUp = view;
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
    // A second unbind throws because target is already null; the listener is then detached so the
    // view no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSetUp.setOnClickListener(null);
    viewSetUp = null;
  }
}
