package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.b.f;

/**
 * Forwards every value to fragment.handleEvent; a value that is not an Event throws
 * ClassCastException.
 */
final class DownloadConsumer implements f {
  private final DownloadFragment fragment;

  private DownloadConsumer(DownloadFragment fragment) {
    this.fragment = fragment;
  }

  public static f create(DownloadFragment fragment) {
    return new DownloadConsumer(fragment);
  }

  @Override
  public void a(Object event) {
    fragment.handleEvent((Event) event);
  }
}
