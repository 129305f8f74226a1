package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.bus.Event;

/**
 * Forwards each bus value to FunnyActivity.dispatchEvent. A value that is not an Event fails the
 * cast.
 */
final class FunnyResultConsumer implements io.reactivex.b.f {
  private final FunnyActivity activity;

  private FunnyResultConsumer(FunnyActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.b.f create(FunnyActivity activity) {
    return new FunnyResultConsumer(activity);
  }

  @Override
  public void a(Object value) {
    FunnyActivity.dispatchEvent(this.activity,
        (Event) value);
  }
}
