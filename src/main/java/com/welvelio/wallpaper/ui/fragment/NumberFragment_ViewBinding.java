/*
 * Connects NumberFragment's annotated fields to views in the inflated layout and routes clicks on
 * the three links to its onClick. The constructor looks up each required view by id. unbind clears
 * the fields and listeners and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class NumberFragment_ViewBinding implements Unbinder {
  private NumberFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewChangModel;

  private View viewReset;

  private View viewNext;

  @UiThread
  public NumberFragment_ViewBinding(final NumberFragment target, View source) {
    this.target = target;

    View view;
    target.mTvSetPattern = Utils.findRequiredViewAsType(source, R.id.tv_set_pattern, "field 'mTvSetPattern'", TextView.class);
    target.mLlViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_set_password_view, "field 'mLlViewContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chang_model, "field 'mTvChangModel' and method 'onClick'");
    target.mTvChangModel = Utils.castView(view, R.id.tv_chang_model, "field 'mTvChangModel'", TextView.class);
    viewChangModel = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberFragment target = this.target;
    // target also serves as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSetPattern = null;
    target.mLlViewContainer = null;
    target.mTvChangModel = null;
    target.mTvReset = null;
    target.mTvNext = null;

    viewChangModel.setOnClickListener(null);
    viewChangModel = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
