package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.b.f;

/**
 * Forwards every value to fragment.handleEvent; a value that is not an Event throws
 * ClassCastException.
 */
final class CategoryChildConsumer implements f {
  private final CategoryChildFragment fragment;

  private CategoryChildConsumer(CategoryChildFragment fragment) {
    this.fragment = fragment;
  }

  public static f create(CategoryChildFragment fragment) {
    return new CategoryChildConsumer(fragment);
  }

  @Override
  public void a(Object event) {
    fragment.handleEvent((Event) event);
  }
}
