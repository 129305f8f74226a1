/*
 * ButterKnife binding for DownloadAdapter.ViewHolder. The constructor looks up the thumbnail
 * ImageView and its CardView in the item view and stores them in the holder; unbind clears both
 * fields.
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

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.ViewHolder target;

  @UiThread
  public DownloadAdapter$ViewHolder_ViewBinding(DownloadAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType treats each view as required: a missing id or a view of another type
    // is reported using the quoted field name.
    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mIvThumbnail'", ImageView.class);
    target.mCvThumbnail = Utils.findRequiredViewAsType(source, R.id.cv_thumbnail, "field 'mCvThumbnail'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind single-use; a repeated call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumbnail = null;
    target.mCvThumbnail = null;
  }
}
