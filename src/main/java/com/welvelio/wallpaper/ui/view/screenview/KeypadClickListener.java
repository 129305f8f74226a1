/*
 * Click listener that routes every click, together with the clicked view, to the keypad view's
 * handleDelete method; create is its factory.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.view.View;

final class KeypadClickListener implements View.OnClickListener {
  private final PasswordKeypadView view;

  private KeypadClickListener(final PasswordKeypadView view) {
    this.view = view;
  }

  public static View.OnClickListener create(final PasswordKeypadView view) {
    return new KeypadClickListener(view);
  }

  @Override public void onClick(final View view) {
    this.view.handleDelete(view);
  }
}
