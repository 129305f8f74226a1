package com.welvelio.wallpaper.ui.activity;

/**
 * Runs GoToDownloadActivity.postLockEvent and holds the activity until it is run.
 */
final class GoToDownloadRunnable implements Runnable {
  private final GoToDownloadActivity activity;

  private GoToDownloadRunnable(GoToDownloadActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(GoToDownloadActivity activity) {
    return new GoToDownloadRunnable(activity);
  }

  @Override
  public void run() {
    this.activity.postLockEvent();
  }
}
