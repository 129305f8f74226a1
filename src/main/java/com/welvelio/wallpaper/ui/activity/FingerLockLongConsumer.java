package com.welvelio.wallpaper.ui.activity;

/**
 * Passes each value to FingerLockActivity.handleLongValue. A value that is not a Long fails the
 * cast.
 */
final class FingerLockLongConsumer implements io.reactivex.b.f {
  private final FingerLockActivity activity;

  private FingerLockLongConsumer(FingerLockActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.b.f create(FingerLockActivity activity) {
    return new FingerLockLongConsumer(activity);
  }

  @Override
  public void a(Object value) {
    FingerLockActivity.handleLongValue(this.activity, (Long) value);
  }
}
