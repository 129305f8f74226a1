/*
 * Assigns OrdinaryAdapter.ViewHolder's thumbnail and lock fields from views found by id in the
 * row, and clears them again in unbind.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class OrdinaryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrdinaryAdapter.ViewHolder target;

    @UiThread
    public OrdinaryAdapter$ViewHolder_ViewBinding(OrdinaryAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mIvThumbnail'", ImageView.class);
        target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrdinaryAdapter.ViewHolder target = this.target;
        // The first unbind nulls target, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvThumbnail = null;
        target.mIvLock = null;
    }
}
