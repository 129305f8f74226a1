/*
 * Adapts an RxJava Consumer to a DownloadFragment, so each value pushed to it reaches that
 * fragment's handleEvent.
 */
package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.bus.Event;

import io.reactivex.functions.Consumer;

final class DownloadConsumer implements Consumer {
  private final DownloadFragment fragment;

  private DownloadConsumer(DownloadFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DownloadFragment fragment) {
    return new DownloadConsumer(fragment);
  }

  @Override
  public void accept(Object event) throws Exception {
    // A value that is not an Event fails this cast with ClassCastException.
    fragment.handleEvent((Event) event);
  }
}
