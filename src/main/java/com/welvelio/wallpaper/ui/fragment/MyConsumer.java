package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.b.f;

/**
 * Passes each value to fragment.handleEvent; a value that is not an Event throws
 * ClassCastException.
 */
final class MyConsumer implements f {
  private final MyFragment fragment;

  private MyConsumer(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static f create(MyFragment fragment) {
    return new MyConsumer(fragment);
  }

  @Override
  public void a(Object event) {
    fragment.handleEvent((Event) event);
  }
}
