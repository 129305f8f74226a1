/*
 * Binds GcmDialogActivity's image and ad container to its fields, and sends taps on the download
 * text to onViewClicked(). The tapped view is kept only so unbind() can remove its listener.
 * unbind() nulls the fields and may run only once.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class GcmDialogActivity_ViewBinding implements Unbinder {
    private GcmDialogActivity target;

    private View tvDownloadGcmView;

    @UiThread
    public GcmDialogActivity_ViewBinding(final GcmDialogActivity target, View source) {
        this.target = target;

        View view;
        target.mIvPaper = Utils.findRequiredViewAsType(source, R.id.iv_paper, "field 'mIvPaper'", ImageView.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        // The download view has no field. It is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_download_gcm, "method 'onViewClicked'");
        tvDownloadGcmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no argument, so v is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GcmDialogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null first, so a second unbind() throws.
        this.target = null;

        target.mIvPaper = null;
        target.mFlAd = null;

        tvDownloadGcmView.setOnClickListener(null);
        tvDownloadGcmView = null;
    }
}
