/*
 * Hooks FingerTipDialog's ok view to onViewClicked through a debouncing click listener, and keeps
 * the view so unbind can detach the listener again. The dialog has no bound fields, so this click
 * is all the binding does.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class FingerTipDialog_ViewBinding implements Unbinder {
  private FingerTipDialog target;

  private View viewTvOk;

  @UiThread
  public FingerTipDialog_ViewBinding(final FingerTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_ok, so the layout must keep that id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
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
    FingerTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
