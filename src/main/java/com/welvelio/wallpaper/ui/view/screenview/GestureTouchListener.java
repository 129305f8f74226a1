package com.welvelio.wallpaper.ui.view.screenview;

import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {
  private static final GestureTouchListener INSTANCE = new GestureTouchListener();

  private GestureTouchListener() {
  }

  public static View.OnTouchListener getInstance() {
    return INSTANCE;
  }

  @Override public boolean onTouch(final View view, final MotionEvent event) {
    return ScreenLockViewWithPassWord.consumeTouch(view, event);
  }
}
