package com.welvelio.wallpaper.ui.view.screenview;

import com.welvelio.wallpaper.bus.Event;

final class ResultConsumer implements io.reactivex.b.f {
  private final ScreenLockViewWithPassWord passwordView;

  private ResultConsumer(final ScreenLockViewWithPassWord passwordView) {
    this.passwordView = passwordView;
  }

  public static io.reactivex.b.f create(final ScreenLockViewWithPassWord passwordView) {
    return new ResultConsumer(passwordView);
  }

  @Override public void a(final Object event) {
    this.passwordView.handleEvent((Event) event);
  }
}
