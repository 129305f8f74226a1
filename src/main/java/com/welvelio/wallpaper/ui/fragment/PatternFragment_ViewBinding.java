/*
 * Connects PatternFragment's annotated fields, including the lock view, to views in the inflated
 * layout and sends change-mode and reset clicks to its onClick. unbind clears those fields and
 * detaches both listeners. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.screenview.MaterialLockView;

public class PatternFragment_ViewBinding implements Unbinder {
  private PatternFragment target;

  /**
   * Held so unbind can detach the click listeners after the fragment fields are cleared.
   */
  private View viewChangModel;

  private View viewReset;

  @UiThread
  public PatternFragment_ViewBinding(final PatternFragment target, View source) {
    this.target = target;

    View view;
    target.mTvSetPattern = Utils.findRequiredViewAsType(source, R.id.tv_set_pattern, "field 'mTvSetPattern'", TextView.class);
    // findRequiredViewAsType fails with the quoted field name in its message when the id is absent
    // or the view has another type.
    target.mMlv = Utils.findRequiredViewAsType(source, R.id.mlv, "field 'mMlv'", MaterialLockView.class);
    view = Utils.findRequiredView(source, R.id.tv_chang_model, "field 'mTvChangModel' and method 'onClick'");
    target.mTvChangModel = Utils.castView(view, R.id.tv_chang_model, "field 'mTvChangModel'", TextView.class);
    viewChangModel = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PatternFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSetPattern = null;
    target.mMlv = null;
    target.mTvChangModel = null;
    target.mTvReset = null;

    viewChangModel.setOnClickListener(null);
    viewChangModel = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
