package com.welvelio.wallpaper.ui.activity;

import com.tencent.soter.wrapper.wrap_callback.SoterProcessAuthenticationResult;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessCallback;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessResultBase;

/**
 * Stateless singleton that forwards SOTER results to FingerLockActivity.onSoterResult. A result
 * that is not an authentication result fails the cast.
 */
final class FingerLockSoterCallback implements SoterProcessCallback {
  private static final FingerLockSoterCallback INSTANCE = new FingerLockSoterCallback();

  private FingerLockSoterCallback() {
  }

  public static SoterProcessCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onResult(SoterProcessResultBase result) {
    FingerLockActivity.onSoterResult((SoterProcessAuthenticationResult) result);
  }
}
