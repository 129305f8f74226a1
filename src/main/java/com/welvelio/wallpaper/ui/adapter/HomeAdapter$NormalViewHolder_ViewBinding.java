/*
 * Wires a HomeAdapter.NormalViewHolder to the views of its inflated tile layout and later releases
 * them. The constructor looks up five views by id, checks their types, and stores them in the
 * holder's package-visible fields, failing when a required view is absent. unbind must follow the
 * constructor and run only once: it drops the holder reference and nulls every field it set, and a
 * second call throws IllegalStateException.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class HomeAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.NormalViewHolder target;

  @UiThread
  public HomeAdapter$NormalViewHolder_ViewBinding(HomeAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_item_wall_paper, "field 'cardView'", CardView.class);
    target.wallPaper = Utils.findRequiredViewAsType(source, R.id.iv_item_home_wall_paper, "field 'wallPaper'", ImageView.class);
    target.mIvWallpaperType = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper_type, "field 'mIvWallpaperType'", ImageView.class);
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.NormalViewHolder target = this.target;
    // Clearing this.target before the fields is what makes this guard trip on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.wallPaper = null;
    target.mIvWallpaperType = null;
    target.mFlAd = null;
    target.mIvLock = null;
  }
}
