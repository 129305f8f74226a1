/*
 * Adapts an RxJava Consumer to a LikeFragment, so each value pushed to it reaches that fragment's
 * handleEvent.
 */
package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.functions.Consumer;

final class LikeConsumer implements Consumer {
  private final LikeFragment fragment;

  private LikeConsumer(LikeFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(LikeFragment fragment) {
    return new LikeConsumer(fragment);
  }

  @Override
  public void accept(Object event) throws Exception {
    // A value that is not an Event fails this cast with ClassCastException.
    fragment.handleEvent((Event) event);
  }
}
