/*
 * Connects a GoToDownloadActivity to the views of its layout. The constructor looks up each id
 * under source and stores fourteen views in the activity's fields. Six views get a debouncing
 * click listener that calls target.onViewClicked with the clicked view, so the activity tells them
 * apart by id. Each clickable view is also kept in a private field of its own, which lets unbind
 * detach the listeners after it has nulled the activity fields. unbind may run once per instance.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.ProgressView;
import com.welvelio.wallpaper.ui.view.VideoView;

public class GoToDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private GoToDownloadActivity target;

  /**
   * Holds the btn_goto_download view so unbind can detach its listener; the other private View
   * fields below do the same for their ids.
   */
  private View btnGotoDownloadView;

  private View shareView;

  private View likeView;

  private View creditsView;

  private View freeGetView;

  /**
   * Kept even though the activity has no field for iv_back, because the listener set on that view
   * must still be removed.
   */
  private View backView;

  @UiThread
  public GoToDownloadActivity_ViewBinding(final GoToDownloadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the given field if the id is missing under
    // source or the view is not of the given class, so a layout mismatch fails here instead of
    // leaving a null field.
    target.ivGotoDownload = Utils.findRequiredViewAsType(source, R.id.iv_goto_download, "field 'ivGotoDownload'", ImageView.class);
    target.vvGotoDownload = Utils.findRequiredViewAsType(source, R.id.vv_goto_download, "field 'vvGotoDownload'", VideoView.class);
    target.progressGotoDownload = Utils.findRequiredViewAsType(source, R.id.progress_goto_download, "field 'progressGotoDownload'", ProgressView.class);
    // One local is reused for each view that has both a field and a click handler, and is copied
    // to the matching private field before the next lookup.
    View view;
    // The description names both the field and the click method because this one view serves both;
    // it appears in the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_goto_download, "field 'btnGotoDownload' and method 'onViewClicked'");
    target.btnGotoDownload = Utils.castView(view, R.id.btn_goto_download, "field 'btnGotoDownload'", Button.class);
    btnGotoDownloadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDownProgress = Utils.findRequiredViewAsType(source, R.id.tv_down_progress, "field 'mTvDownProgress'", TextView.class);
    target.mFlDownload = Utils.findRequiredViewAsType(source, R.id.fl_download, "field 'mFlDownload'", FrameLayout.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    target.mRlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'mRlLike'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_download_share, "field 'mIvDownloadShare' and method 'onViewClicked'");
    target.mIvDownloadShare = Utils.castView(view, R.id.iv_download_share, "field 'mIvDownloadShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download_like, "field 'mIvDownloadLike' and method 'onViewClicked'");
    target.mIvDownloadLike = Utils.castView(view, R.id.iv_download_like, "field 'mIvDownloadLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'mLlLock'", LinearLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cost_credits, "field 'mTvCostCredits' and method 'onViewClicked'");
    target.mTvCostCredits = Utils.castView(view, R.id.tv_cost_credits, "field 'mTvCostCredits'", TextView.class);
    creditsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_get, "field 'mTvFreeGet' and method 'onViewClicked'");
    target.mTvFreeGet = Utils.castView(view, R.id.tv_free_get, "field 'mTvFreeGet'", TextView.class);
    freeGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is bound only for its click, so no activity field receives it and onViewClicked
    // recognises it by its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's references to its views and the click listeners on them; a second call
   * throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoToDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later call fails at the check above.
    this.target = null;

    target.ivGotoDownload = null;
    target.vvGotoDownload = null;
    target.progressGotoDownload = null;
    target.btnGotoDownload = null;
    target.mTvDownProgress = null;
    target.mFlDownload = null;
    target.mFlAd = null;
    target.mRlLike = null;
    target.mIvDownloadShare = null;
    target.mIvDownloadLike = null;
    target.mLlLock = null;
    target.mRlBottom = null;
    target.mTvCostCredits = null;
    target.mTvFreeGet = null;

    // Listeners are removed through the stored views rather than the activity fields, because
    // those fields are already null at this point and iv_back never had one.
    btnGotoDownloadView.setOnClickListener(null);
    btnGotoDownloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    creditsView.setOnClickListener(null);
    creditsView = null;
    freeGetView.setOnClickListener(null);
    freeGetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
