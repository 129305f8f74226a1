package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.bus.Event;

/**
 * Forwards each bus value to OrdinaryActivity.dispatchEvent. A value that is not an Event fails
 * the cast.
 */
final class OrdinaryResultConsumer implements io.reactivex.b.f {
  private final OrdinaryActivity activity;

  private OrdinaryResultConsumer(OrdinaryActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.b.f create(OrdinaryActivity activity) {
    return new OrdinaryResultConsumer(activity);
  }

  @Override
  public void a(Object value) {
    OrdinaryActivity.dispatchEvent(this.activity,
        (Event) value);
  }
}
