package com.welvelio.wallpaper.ui.activity;

/**
 * Hands each emitter to FingerLockActivity.handleSubscribe with the captured activity.
 */
final class FingerLockSubscriber implements io.reactivex.p {
  private final FingerLockActivity activity;

  private FingerLockSubscriber(FingerLockActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.p create(FingerLockActivity activity) {
    return new FingerLockSubscriber(activity);
  }

  @Override
  public void a(io.reactivex.o emitter) {
    FingerLockActivity.handleSubscribe(this.activity, emitter);
  }
}
