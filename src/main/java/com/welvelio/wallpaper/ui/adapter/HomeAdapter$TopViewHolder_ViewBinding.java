/*
 * Wires a HomeAdapter.TopViewHolder to the header layout's views: the banner pager, the three
 * module tiles and the three indicator dots. The constructor finds each of the seven views by id
 * with a type check, so a layout lacking one fails at bind time rather than when the holder first
 * uses it. unbind nulls the holder reference and all seven fields, and may run only once; a
 * repeated call throws IllegalStateException.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.crazysunj.cardslideview.CardViewPager;

public class HomeAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.TopViewHolder target;

  @UiThread
  public HomeAdapter$TopViewHolder_ViewBinding(HomeAdapter.TopViewHolder target, View source) {
    this.target = target;

    target.cardViewPager = Utils.findRequiredViewAsType(source, R.id.card_view_pager, "field 'cardViewPager'", CardViewPager.class);
    target.flOrdinary = Utils.findRequiredViewAsType(source, R.id.fl_home_ordinary, "field 'flOrdinary'", FrameLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_home_video, "field 'flVideo'", FrameLayout.class);
    target.flFunny = Utils.findRequiredViewAsType(source, R.id.fl_home_funny, "field 'flFunny'", FrameLayout.class);
    target.mIvDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'mIvDot1'", ImageView.class);
    target.mIvDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'mIvDot2'", ImageView.class);
    target.mIvDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'mIvDot3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.TopViewHolder target = this.target;
    // A null target marks bindings already released, so a second unbind fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewPager = null;
    target.flOrdinary = null;
    target.flVideo = null;
    target.flFunny = null;
    target.mIvDot1 = null;
    target.mIvDot2 = null;
    target.mIvDot3 = null;
  }
}
