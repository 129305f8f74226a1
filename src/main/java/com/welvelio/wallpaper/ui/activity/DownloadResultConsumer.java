package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.bus.Event;

/**
 * Forwards each bus value to DownloadActivity.dispatchEvent. A value that is not an Event fails
 * the cast.
 */
final class DownloadResultConsumer implements io.reactivex.b.f {
  private final DownloadActivity activity;

  private DownloadResultConsumer(DownloadActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.b.f create(DownloadActivity activity) {
    return new DownloadResultConsumer(activity);
  }

  @Override
  public void a(Object value) {
    DownloadActivity.dispatchEvent(this.activity,
        (Event) value);
  }
}
