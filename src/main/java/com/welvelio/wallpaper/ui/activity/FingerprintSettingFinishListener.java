/*
 * Tip-dialog listener bound to one FingerprintSettingActivity; confirming the tip finishes that
 * activity, and instances come only from create() because the constructor is private.
 */
package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.ui.dialog.FingerTipDialog;

final class FingerprintSettingFinishListener implements FingerTipDialog.OnTipListener {
  private final FingerprintSettingActivity activity;

  private FingerprintSettingFinishListener(FingerprintSettingActivity activity) {
    this.activity = activity;
  }

  public static FingerTipDialog.OnTipListener create(FingerprintSettingActivity activity) {
    return new FingerprintSettingFinishListener(activity);
  }

  @Override
  public void onTipConfirmed() {
    // Confirming the tip closes the bound settings screen.
    this.activity.finish();
  }
}
