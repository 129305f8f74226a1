/*
 * Fills the four view fields of LockModeActivity by id under a root view and clears them on
 * unbind. A missing id or a view of the wrong type makes the constructor throw, and a second
 * unbind also throws.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.ISwipeRefreshLayout;
import com.welvelio.wallpaper.ui.view.RippleView;

public class LockModeActivity_ViewBinding implements Unbinder {
  private LockModeActivity target;

  @UiThread
  public LockModeActivity_ViewBinding(LockModeActivity target, View source) {
    this.target = target;

    // The refresh layout and grid looked up here must exist before initData runs, because
    // initRefresh and setupRecycler use them.
    target.mRvBack = Utils.findRequiredViewAsType(source, R.id.rv_back, "field 'mRvBack'", RippleView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.rvMode = Utils.findRequiredViewAsType(source, R.id.rv_mode, "field 'rvMode'", IRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", ISwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockModeActivity target = this.target;
    // Nulling this.target just below makes any later unbind on this binding fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBack = null;
    target.mTvTitle = null;
    target.rvMode = null;
    target.mRefreshLayout = null;
  }
}
