/*
 * Hooks MiUiPermissionDialog's ok view to onViewClicked through a debouncing listener, and keeps
 * that view so unbind can remove the listener. A layout without tv_ok makes the constructor throw.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class MiUiPermissionDialog_ViewBinding implements Unbinder {
  private MiUiPermissionDialog target;

  private View viewTvOk;

  @UiThread
  public MiUiPermissionDialog_ViewBinding(final MiUiPermissionDialog target, View source) {
    this.target = target;

    View view;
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
    MiUiPermissionDialog target = this.target;
    // Because target is cleared first, a second unbind ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener stops a late click from reaching a dialog that has already been
    // unbound.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
