/*
 * Adapts an RxJava Consumer to a CategoryChildFragment, so each value pushed to it reaches that
 * fragment's handleEvent.
 */
package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.functions.Consumer;

final class CategoryChildConsumer implements Consumer {
  private final CategoryChildFragment fragment;

  private CategoryChildConsumer(CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(CategoryChildFragment fragment) {
    return new CategoryChildConsumer(fragment);
  }

  @Override
  public void accept(Object event) throws Exception {
    // The raw Consumer takes Object, so a value that is not an Event fails this cast with
    // ClassCastException.
    fragment.handleEvent((Event) event);
  }
}
