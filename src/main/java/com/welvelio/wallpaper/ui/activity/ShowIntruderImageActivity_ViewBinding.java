/*
 * Finds nine required views in the source tree and assigns them to ShowIntruderImageActivity's
 * @BindView fields. No click listeners are set here, since the activity registers its own ripple
 * listeners in initData. A view that is missing or of the wrong class makes the constructor throw
 * an exception naming the field. unbind nulls all nine fields and throws IllegalStateException if
 * it is called again.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.RippleView;
import com.welvelio.wallpaper.ui.view.screenview.MyViewPager;

public class ShowIntruderImageActivity_ViewBinding implements Unbinder {
  private ShowIntruderImageActivity target;

  @UiThread
  public ShowIntruderImageActivity_ViewBinding(ShowIntruderImageActivity target, View source) {
    this.target = target;

    // The viewpager field is cast to MyViewPager, so the layout has to use that class for this id
    // or the cast fails.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyViewPager.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRvBack = Utils.findRequiredViewAsType(source, R.id.rv_back, "field 'mRvBack'", RippleView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'mLlBar'", LinearLayout.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", ImageView.class);
    target.mRvDelete = Utils.findRequiredViewAsType(source, R.id.rv_delete, "field 'mRvDelete'", RippleView.class);
    target.mToolbarMenuContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_container, "field 'mToolbarMenuContainer'", LinearLayout.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowIntruderImageActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mIvBack = null;
    target.mRvBack = null;
    target.mTvTitle = null;
    target.mLlBar = null;
    target.mDelete = null;
    target.mRvDelete = null;
    target.mToolbarMenuContainer = null;
    target.mLlLoading = null;
  }
}
