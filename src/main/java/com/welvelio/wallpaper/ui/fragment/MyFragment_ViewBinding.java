/*
 * Binds MyFragment's tab layout, pager and score text to required views by id, and wires clicks on
 * the ll_score view to onViewClicked. The clickable view is kept in a field so that unbind can
 * detach its listener. unbind nulls everything and may run only once.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View view;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    // Butterknife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread pass, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVp = null;
    target.mTvScore = null;

    // Detaching the listener stops the retained view from calling into the fragment after unbind.
    view.setOnClickListener(null);
    view = null;
  }
}
