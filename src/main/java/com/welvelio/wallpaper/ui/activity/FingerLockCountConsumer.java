package com.welvelio.wallpaper.ui.activity;

/**
 * Passes each value to FingerLockActivity.handleCountValue. A value that is not a Long fails the
 * cast.
 */
final class FingerLockCountConsumer implements io.reactivex.b.f {
  private final FingerLockActivity activity;

  private FingerLockCountConsumer(FingerLockActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.b.f create(FingerLockActivity activity) {
    return new FingerLockCountConsumer(activity);
  }

  @Override
  public void a(Object value) {
    FingerLockActivity.handleCountValue(this.activity, (Long) value);
  }
}
