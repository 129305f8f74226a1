package com.welvelio.wallpaper.ui.activity;

import android.hardware.Camera;

/**
 * Forwards captured picture bytes and the camera to FingerLockActivity.handlePictureTaken. Holds
 * the activity until the camera calls back.
 */
final class FingerLockPictureCallback implements Camera.PictureCallback {
  private final FingerLockActivity activity;

  private FingerLockPictureCallback(FingerLockActivity activity) {
    this.activity = activity;
  }

  public static Camera.PictureCallback create(FingerLockActivity activity) {
    return new FingerLockPictureCallback(activity);
  }

  @Override
  public void onPictureTaken(byte[] data, Camera camera) {
    FingerLockActivity.handlePictureTaken(this.activity, data, camera);
  }
}
