package com.welvelio.wallpaper.ui.view.screenview;

final class TickConsumer implements io.reactivex.b.f {
  private static final TickConsumer INSTANCE = new TickConsumer();

  private TickConsumer() {
  }

  public static io.reactivex.b.f getInstance() {
    return INSTANCE;
  }

  @Override public void a(final Object interval) {
    try {
      ScreenLockViewWithPassWord.tick((Long) interval);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
