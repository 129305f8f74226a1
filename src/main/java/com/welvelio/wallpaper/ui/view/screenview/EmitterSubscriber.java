/*
 * Bridges an RxJava Observable to the password lock view: each subscription calls the view's
 * openCamera with that subscription's emitter, so the stream's items and termination come from
 * that method.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class EmitterSubscriber implements ObservableOnSubscribe {
  private final ScreenLockViewWithPassWord passwordView;

  private EmitterSubscriber(final ScreenLockViewWithPassWord passwordView) {
    this.passwordView = passwordView;
  }

  public static ObservableOnSubscribe create(final ScreenLockViewWithPassWord passwordView) {
    return new EmitterSubscriber(passwordView);
  }

  @Override public void subscribe(final ObservableEmitter emitter) throws Exception {
    this.passwordView.openCamera(emitter);
  }
}
