/*
 * ButterKnife binding for FunnyAdapter.ViewHolder. The constructor finds the thumbnail and lock
 * ImageViews in the item view and assigns them to the holder; unbind resets both to null.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class FunnyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FunnyAdapter.ViewHolder target;

  @UiThread
  public FunnyAdapter$ViewHolder_ViewBinding(FunnyAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type is an error here, and the quoted field name says
    // which binding failed.
    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mIvThumbnail'", ImageView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunnyAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first unbind, calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumbnail = null;
    target.mIvLock = null;
  }
}
