/*
 * Binds an IntegralMallActivity. Six activity fields receive views from source, and tv_go,
 * tv_share, iv_back and tv_checkin each get a debouncing listener that calls target.onViewClicked
 * with the clicked view, which the activity switches on by id. The four clickable views are kept
 * in private fields so unbind can detach their listeners after nulling the activity fields. A
 * second unbind throws because target is already null.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.FacebookLoginButton;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  private View tvGoView;

  private View tvShareView;

  private View backView;

  private View checkinView;

  @UiThread
  public IntegralMallActivity_ViewBinding(final IntegralMallActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing under source or the view
    // has another class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onViewClicked'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVideoAddCredits = Utils.findRequiredViewAsType(source, R.id.tv_video_add_credits, "field 'mTvVideoAddCredits'", TextView.class);
    target.mTvShareAddCredits = Utils.findRequiredViewAsType(source, R.id.tv_share_add_credits, "field 'mTvShareAddCredits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_button gets no listener here; the activity wires it through registerCallback in
    // initViews.
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", FacebookLoginButton.class);
    // iv_back and tv_checkin are bound for clicks only, so the activity has no field for them and
    // the private fields here keep them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkin, "method 'onViewClicked'");
    checkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    // After this, mTvGo is null, which is why the activity's ad state listener checks it before
    // use.
    target.mTvGo = null;
    target.mTvVideoAddCredits = null;
    target.mTvShareAddCredits = null;
    target.mTvShare = null;
    target.mLoginButton = null;

    tvGoView.setOnClickListener(null);
    tvGoView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkinView.setOnClickListener(null);
    checkinView = null;
  }
}
