/*
 * Binds tv_grant in a GuardPermissionActivity layout to the activity's no-argument onViewClicked
 * through a debouncing listener. The view is kept in grantView so unbind can remove the listener,
 * and a second unbind throws because target is already null.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class GuardPermissionActivity_ViewBinding implements Unbinder {
  private GuardPermissionActivity target;

  private View grantView;

  @UiThread
  public GuardPermissionActivity_ViewBinding(final GuardPermissionActivity target, View source) {
    this.target = target;

    View view;
    // No activity field receives tv_grant; the lookup throws if the id is absent under source.
    view = Utils.findRequiredView(source, R.id.tv_grant, "method 'onViewClicked'");
    grantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // grantView is the only handle left on the view, since the activity never stored it.
    grantView.setOnClickListener(null);
    grantView = null;
  }
}
