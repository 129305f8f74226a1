package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.b.f;

/**
 * Passes each value to fragment.handleEvent; a value that is not an Event throws
 * ClassCastException.
 */
final class HomeConsumer implements f {
  private final HomeFragment fragment;

  private HomeConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static f create(HomeFragment fragment) {
    return new HomeConsumer(fragment);
  }

  @Override
  public void a(Object event) {
    fragment.handleEvent((Event) event);
  }
}
