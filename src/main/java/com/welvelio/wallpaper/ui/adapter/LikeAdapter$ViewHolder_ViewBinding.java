/*
 * Connects LikeAdapter.ViewHolder to its thumbnail image and card by id, with a type check that
 * fails when either view is missing from the layout. unbind clears the holder reference and both
 * fields and may run only once; a repeated call throws IllegalStateException.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class LikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeAdapter.ViewHolder target;

  @UiThread
  public LikeAdapter$ViewHolder_ViewBinding(LikeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mIvThumbnail'", ImageView.class);
    target.mCvThumbnail = Utils.findRequiredViewAsType(source, R.id.cv_thumbnail, "field 'mCvThumbnail'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a second unbind fail.
    this.target = null;

    target.mIvThumbnail = null;
    target.mCvThumbnail = null;
  }
}
