/*
 * Adapts an RxJava Consumer to a MyFragment, so each value pushed to it reaches that fragment's
 * handleEvent.
 */
package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.functions.Consumer;

final class MyConsumer implements Consumer {
  private final MyFragment fragment;

  private MyConsumer(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(MyFragment fragment) {
    return new MyConsumer(fragment);
  }

  @Override
  public void accept(Object event) throws Exception {
    // A value that is not an Event fails this cast with ClassCastException.
    fragment.handleEvent((Event) event);
  }
}
