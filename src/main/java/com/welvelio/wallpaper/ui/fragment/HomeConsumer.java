/*
 * Adapts an RxJava Consumer to a HomeFragment, so each value pushed to it reaches that fragment's
 * handleEvent.
 */
package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.functions.Consumer;

final class HomeConsumer implements Consumer {
  private final HomeFragment fragment;

  private HomeConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(HomeFragment fragment) {
    return new HomeConsumer(fragment);
  }

  @Override
  public void accept(Object event) throws Exception {
    // A value that is not an Event fails this cast with ClassCastException.
    fragment.handleEvent((Event) event);
  }
}
