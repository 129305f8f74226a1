/*
 * Butter Knife binding for VideoActivity: the constructor finds and casts the four views and wires
 * the back icon to click(), and unbind reverses this by nulling the fields, detaching that
 * listener and dropping the target.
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

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View ivBackView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the description names both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Held separately because unbind nulls mIvBack before removing the listener from this view.
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap does not call
    // click() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    VideoActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
