package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.model.bean.ModeEntry;

/**
 * Binds one row's position and entry at creation time. Every later event is handled with those
 * captured values, even if the list has changed since.
 */
final class LockModeConsumer implements io.reactivex.functions.Consumer {
  private final LockModeActivity activity;

  private final int position;

  private final ModeEntry entry;

  private LockModeConsumer(LockModeActivity activity, int position, ModeEntry entry) {
    this.activity = activity;
    this.position = position;
    this.entry = entry;
  }

  public static io.reactivex.functions.Consumer create(LockModeActivity activity, int position, ModeEntry entry) {
    return new LockModeConsumer(activity, position, entry);
  }

  @Override
  public void accept(Object value) {
    try {
      // A value that is not an Event fails the cast. Checked exceptions from handleUnlockEvent pass
      // through unwrapped.
      this.activity.handleUnlockEvent(this.position, this.entry, (Event) value);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
