/*
 * Connects OrdinaryActivity's back icon, title, list and refresh layout fields to views found by
 * ID in the given root, and routes back-icon clicks to click(). unbind reverses this, clearing the
 * fields and removing the click listener.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrdinaryActivity_ViewBinding implements Unbinder {
  private OrdinaryActivity target;

  /**
   * Kept so unbind can remove the click listener set on it, which holds a reference to the
   * activity.
   */
  private View backView;

  @UiThread
  public OrdinaryActivity_ViewBinding(final OrdinaryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener filters clicks that follow each other too closely
    // before calling click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", XRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;

    // Detaching the listener stops the view from calling back into the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
