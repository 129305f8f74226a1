package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.bus.Event;

/**
 * Forwards each bus value to FingerprintBaseActivity.dispatchEvent. A value that is not an Event
 * fails the cast.
 */
final class FingerprintBaseResultConsumer implements io.reactivex.b.f {
  private final FingerprintBaseActivity activity;

  private FingerprintBaseResultConsumer(FingerprintBaseActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.b.f create(FingerprintBaseActivity activity) {
    return new FingerprintBaseResultConsumer(activity);
  }

  @Override
  public void a(Object value) {
    FingerprintBaseActivity.dispatchEvent(this.activity,
        (Event) value);
  }
}
