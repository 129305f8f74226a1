/*
 * Binds HomeFragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Each lookup is required and typed, so a layout that lacks an id or holds a
 * different view class fails at bind time.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelio.wallpaper.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", XRecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mAnimationView'", LottieAnimationView.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind can run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.mRvHome = null;
    target.mAnimationView = null;
    target.mLlAnimation = null;
  }
}
