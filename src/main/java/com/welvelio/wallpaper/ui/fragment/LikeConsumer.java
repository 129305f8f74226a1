package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.b.f;

/**
 * Passes each value to fragment.handleEvent; a value that is not an Event throws
 * ClassCastException.
 */
final class LikeConsumer implements f {
  private final LikeFragment fragment;

  private LikeConsumer(LikeFragment fragment) {
    this.fragment = fragment;
  }

  public static f create(LikeFragment fragment) {
    return new LikeConsumer(fragment);
  }

  @Override
  public void a(Object event) {
    fragment.handleEvent((Event) event);
  }
}
