/*
 * Forwards each captured picture, with its camera, to the password lock view's onPictureTaken, so
 * the view handles the bytes; the private constructor leaves the static create factory as the way
 * to build one.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.hardware.Camera;

final class CameraPictureCallback implements Camera.PictureCallback {
  private final ScreenLockViewWithPassWord passwordView;

  private CameraPictureCallback(final ScreenLockViewWithPassWord passwordView) {
    this.passwordView = passwordView;
  }

  public static Camera.PictureCallback create(final ScreenLockViewWithPassWord passwordView) {
    return new CameraPictureCallback(passwordView);
  }

  @Override public void onPictureTaken(final byte[] bytes, final Camera camera) {
    this.passwordView.onPictureTaken(bytes, camera);
  }
}
