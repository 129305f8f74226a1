/*
 * Shared, stateless SOTER process callback that hands every result to the static
 * DisablePasswordActivity.onSoterResult, so the callback itself holds no reference to any activity
 * instance.
 */
package com.welvelio.wallpaper.ui.activity;

import com.tencent.soter.wrapper.wrap_callback.SoterProcessAuthenticationResult;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessCallback;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessResultBase;

final class DisablePasswordResultCallback implements SoterProcessCallback {
  private static final DisablePasswordResultCallback INSTANCE = new DisablePasswordResultCallback();

  private DisablePasswordResultCallback() {
  }

  public static SoterProcessCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onResult(SoterProcessResultBase result) {
    // Assumes the result is an authentication result; any other subtype fails here with
    // ClassCastException.
    DisablePasswordActivity.onSoterResult((SoterProcessAuthenticationResult) result);
  }
}
