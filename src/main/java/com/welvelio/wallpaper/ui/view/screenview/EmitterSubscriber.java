package com.welvelio.wallpaper.ui.view.screenview;

import io.reactivex.o;
import io.reactivex.p;

final class EmitterSubscriber implements p {
  private final ScreenLockViewWithPassWord passwordView;

  private EmitterSubscriber(final ScreenLockViewWithPassWord passwordView) {
    this.passwordView = passwordView;
  }

  public static p create(final ScreenLockViewWithPassWord passwordView) {
    return new EmitterSubscriber(passwordView);
  }

  @Override public void a(final o emitter) {
    this.passwordView.onTimerTick(emitter);
  }
}
