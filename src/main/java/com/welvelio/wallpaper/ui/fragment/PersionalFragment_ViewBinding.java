/*
 * Butter Knife view binding for PersionalFragment. The constructor finds the four indicator views
 * and nine clickable rows in the source view and assigns the indicators to the fragment's fields.
 * Each row gets a DebouncingOnClickListener that forwards to onViewClicked. Row views are kept so
 * unbind can detach their listeners. unbind clears everything and works only once: a second call
 * throws IllegalStateException.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class PersionalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as its already-cleared flag.
   */
  private PersionalFragment target;

  /**
   * Row views are kept only so unbind can remove their click listeners.
   */
  private View viewSetPassword;

  private View viewFinger;

  private View viewIntegralMall;

  private View viewIntruderSelfie;

  private View viewShowIntruder;

  private View viewScreenLock;

  private View viewSecurityQuestion;

  private View viewShareFriends;

  private View viewRateApp;

  /**
   * Must run on the UI thread, with source being the fragment's inflated layout.
   */
  @UiThread
  public PersionalFragment_ViewBinding(final PersionalFragment target, View source) {
    this.target = target;

    // Reused for each row lookup; the matching field keeps the lasting reference.
    View view;
    // Required lookups throw when the id is absent or the view has the wrong type; the description
    // string names the member in that error.
    target.mTvUnlockSwitch = Utils.findRequiredViewAsType(source, R.id.tv_unlock_switch, "field 'mTvUnlockSwitch'", TextView.class);
    target.mTvFingerSwitch = Utils.findRequiredViewAsType(source, R.id.tv_finger_switch, "field 'mTvFingerSwitch'", TextView.class);
    target.mIvIntruder = Utils.findRequiredViewAsType(source, R.id.iv_intruder, "field 'mIvIntruder'", ImageView.class);
    target.mIvScreenLock = Utils.findRequiredViewAsType(source, R.id.iv_screen_lock, "field 'mIvScreenLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_password, "method 'onViewClicked'");
    viewSetPassword = view;
    // The debouncing listener ignores further clicks, across all such listeners, until the main
    // thread re-enables them, so a fast double tap cannot open a screen or flip a toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked row itself, and onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finger, "method 'onViewClicked'");
    viewFinger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral_mall, "method 'onViewClicked'");
    viewIntegralMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intruder_selfie, "method 'onViewClicked'");
    viewIntruderSelfie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_intruder, "method 'onViewClicked'");
    viewShowIntruder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The screen-lock row, whose click flips the toggle only when overlay permission is granted.
    view = Utils.findRequiredView(source, R.id.ll_screen_lock, "method 'onViewClicked'");
    viewScreenLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security_question, "method 'onViewClicked'");
    viewSecurityQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_friends, "method 'onViewClicked'");
    viewShareFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last row bound; after this every field of this binding is set.
    view = Utils.findRequiredView(source, R.id.ll_rate_app, "method 'onViewClicked'");
    viewRateApp = view;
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
    // The field is copied to a local and nulled before the cleanup, so a repeated call hits the
    // null check and throws.
    PersionalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these views, e.g. refreshSwitches would throw
    // NullPointerException.
    target.mTvUnlockSwitch = null;
    target.mTvFingerSwitch = null;
    target.mIvIntruder = null;
    target.mIvScreenLock = null;

    // Each listener is removed before the row reference is dropped, so the row no longer holds a
    // listener that captures the fragment.
    viewSetPassword.setOnClickListener(null);
    viewSetPassword = null;
    viewFinger.setOnClickListener(null);
    viewFinger = null;
    viewIntegralMall.setOnClickListener(null);
    viewIntegralMall = null;
    viewIntruderSelfie.setOnClickListener(null);
    viewIntruderSelfie = null;
    viewShowIntruder.setOnClickListener(null);
    viewShowIntruder = null;
    viewScreenLock.setOnClickListener(null);
    viewScreenLock = null;
    viewSecurityQuestion.setOnClickListener(null);
    viewSecurityQuestion = null;
    viewShareFriends.setOnClickListener(null);
    viewShareFriends = null;
    // After the last row is cleared the binding holds no views.
    viewRateApp.setOnClickListener(null);
    viewRateApp = null;
  }
}
