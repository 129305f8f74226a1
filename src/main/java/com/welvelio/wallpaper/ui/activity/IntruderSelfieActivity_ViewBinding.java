/*
 * Fills the ten view fields of IntruderSelfieActivity by looking up their ids under a root view,
 * and clears them again on unbind. Each lookup in the constructor fails with an exception naming
 * the field if the id is absent or the view has another type. unbind may run only once per
 * binding.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.RippleView;

public class IntruderSelfieActivity_ViewBinding implements Unbinder {
  private IntruderSelfieActivity target;

  @UiThread
  public IntruderSelfieActivity_ViewBinding(IntruderSelfieActivity target, View source) {
    // The target is kept so unbind can reach the same activity's fields later.
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRvBack = Utils.findRequiredViewAsType(source, R.id.rv_back, "field 'mRvBack'", RippleView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mLlNoIntruder = Utils.findRequiredViewAsType(source, R.id.ll_no_intruder, "field 'mLlNoIntruder'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntruderSelfieActivity target = this.target;
    // this.target is nulled straight after this check, so a second unbind on the same binding
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbinding.
    target.mIvBack = null;
    target.mRvBack = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mAppbarLayout = null;
    target.mLlNoIntruder = null;
    target.mRv = null;
    target.mTv = null;
    target.mLlLoading = null;
    target.mFlAd = null;
  }
}
