/*
 * Forwards each swipe-to-refresh gesture on a SwipeRefreshLayout to the bound LockModeActivity, so
 * every refresh re-runs that activity's requestModes.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class LockModeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final LockModeActivity activity;

  private LockModeRefreshListener(LockModeActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(LockModeActivity activity) {
    return new LockModeRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    this.activity.requestModes();
  }
}
