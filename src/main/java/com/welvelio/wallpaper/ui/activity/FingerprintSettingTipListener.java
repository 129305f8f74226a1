/*
 * Confirming the tip finishes the bound FingerprintSettingActivity, the same action
 * FingerprintSettingFinishListener takes, and instances come only from create().
 */
package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.ui.dialog.FingerTipDialog;

final class FingerprintSettingTipListener implements FingerTipDialog.OnTipListener {
  private final FingerprintSettingActivity activity;

  private FingerprintSettingTipListener(FingerprintSettingActivity activity) {
    this.activity = activity;
  }

  public static FingerTipDialog.OnTipListener create(FingerprintSettingActivity activity) {
    return new FingerprintSettingTipListener(activity);
  }

  @Override
  public void onTipConfirmed() {
    // Confirming the tip closes the bound settings screen.
    this.activity.finish();
  }
}
