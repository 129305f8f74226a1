package com.welvelio.wallpaper.ui.view.screenview;

import android.view.MotionEvent;
import android.view.View;

final class ViewTouchListener implements View.OnTouchListener {
  private static final ViewTouchListener INSTANCE = new ViewTouchListener();

  private ViewTouchListener() {
  }

  public static View.OnTouchListener getInstance() {
    return INSTANCE;
  }

  @Override public boolean onTouch(final View view, final MotionEvent event) {
    return ScreenLockViewWithPassWord.ignoreTouch(view, event);
  }
}
