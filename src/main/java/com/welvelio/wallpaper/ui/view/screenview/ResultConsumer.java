/*
 * RxJava consumer that casts each received item to Event and passes it to the password lock view's
 * handleEvent; an item of any other type makes accept throw ClassCastException.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import com.welvelio.wallpaper.bus.Event;

final class ResultConsumer implements io.reactivex.functions.Consumer {
  private final ScreenLockViewWithPassWord passwordView;

  private ResultConsumer(final ScreenLockViewWithPassWord passwordView) {
    this.passwordView = passwordView;
  }

  public static io.reactivex.functions.Consumer create(final ScreenLockViewWithPassWord passwordView) {
    return new ResultConsumer(passwordView);
  }

  @Override public void accept(final Object event) throws Exception {
    this.passwordView.handleEvent((Event) event);
  }
}
