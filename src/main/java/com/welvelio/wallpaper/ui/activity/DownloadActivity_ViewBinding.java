/*
 * Fills the DownloadActivity's view fields from its layout and sends clicks on back, share, like
 * and download to onViewClicked. unbind nulls the fields and removes the four listeners. Each
 * required view must exist with the expected class, or Butter Knife throws IllegalStateException
 * during construction. An instance may be unbound once: the target reference is cleared first, so
 * a second call throws.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class DownloadActivity_ViewBinding implements Unbinder {
    private DownloadActivity target;

    /**
     * The four clickable views are kept here only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View ivDownloadShareView;
    private View ivDownloadLikeView;
    private View btnDownloadView;

    @UiThread
    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view: it is found as a plain View, cast
        // for the field, stored for unbind, and then given a debouncing listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has moved past the one just handled, so a double tap on download does not start
        // two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The background image and the ad container have fields but no click handler, so no View
        // reference is kept for them.
        target.ivDownLoadBg = Utils.findRequiredViewAsType(source, R.id.iv_down_load_bg, "field 'ivDownLoadBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_download_share, "field 'ivDownloadShare' and method 'onViewClicked'");
        target.ivDownloadShare = Utils.castView(view, R.id.iv_download_share, "field 'ivDownloadShare'", ImageView.class);
        ivDownloadShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_download_like, "field 'ivDownloadLike' and method 'onViewClicked'");
        target.ivDownloadLike = Utils.castView(view, R.id.iv_download_like, "field 'ivDownloadLike'", ImageView.class);
        ivDownloadLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
        target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
        btnDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flDownloadAds = Utils.findRequiredViewAsType(source, R.id.fl_download_ads, "field 'flDownloadAds'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the reference and nulling the field before the rest lets a repeated call be
        // detected and rejected.
        DownloadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.ivDownLoadBg = null;
        target.ivDownloadShare = null;
        target.ivDownloadLike = null;
        target.btnDownload = null;
        target.flDownloadAds = null;

        // The anonymous listeners capture the activity, so each one is removed before its view
        // reference is dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivDownloadShareView.setOnClickListener(null);
        ivDownloadShareView = null;
        ivDownloadLikeView.setOnClickListener(null);
        ivDownloadLikeView = null;
        btnDownloadView.setOnClickListener(null);
        btnDownloadView = null;
    }
}
