/*
 * Binds CategoryFragment's tab strip and ViewPager by id and clears them on unbind. Both lookups
 * are required, so a layout missing either id makes the constructor throw.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mVpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'mVpCategory'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared first, so a repeated unbind throws instead of running again.
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpCategory = null;
  }
}
