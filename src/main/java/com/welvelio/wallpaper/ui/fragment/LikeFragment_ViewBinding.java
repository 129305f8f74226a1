/*
 * Binds LikeFragment's list field to the required view with id rv, and fails at bind time if that
 * view is missing or is not an XRecyclerView. unbind sets the field back to null.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LikeFragment_ViewBinding implements Unbinder {
  private LikeFragment target;

  @UiThread
  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecycleView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeFragment target = this.target;
    // A second unbind throws because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
