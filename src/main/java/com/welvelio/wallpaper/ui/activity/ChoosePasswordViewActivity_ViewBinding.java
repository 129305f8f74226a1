/*
 * Connects ChoosePasswordViewActivity to its layout: the constructor finds the three tick icons
 * and hooks four tappable views to the activity's onViewClicked, and unbind undoes all of it. The
 * four views are kept in fields only so that unbind can remove their listeners. Each listener
 * passes the tapped view through, which lets onViewClicked switch on its id.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class ChoosePasswordViewActivity_ViewBinding implements Unbinder {
  private ChoosePasswordViewActivity target;

  private View viewBack;

  private View viewCancel;

  private View viewNumber;

  private View viewPattern;

  @UiThread
  public ChoosePasswordViewActivity_ViewBinding(final ChoosePasswordViewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, naming
    // the field in the message.
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mIvNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'mIvNumber'", ImageView.class);
    target.mIvPattern = Utils.findRequiredViewAsType(source, R.id.iv_pattern, "field 'mIvPattern'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // A debounced listener drops a tap that comes right after another, so one double tap does not
    // start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_number, "method 'onViewClicked'");
    viewNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pattern, "method 'onViewClicked'");
    viewPattern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePasswordViewActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCancel = null;
    target.mIvNumber = null;
    target.mIvPattern = null;

    // The listeners are removed because each one holds the activity; a view that outlives unbind
    // would otherwise keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewNumber.setOnClickListener(null);
    viewNumber = null;
    viewPattern.setOnClickListener(null);
    viewPattern = null;
  }
}
