/*
 * Shows a chooser, which the user can cancel, for where to apply a wallpaper: the home screen, the
 * lock screen, or both. show creates the dialog, keeps its manager and listener in plain fields,
 * and adds it in a transaction. A click on one of the three rows marks that row's icon as selected
 * and the other two as unchecked. Then, if a listener is held, it dismisses the dialog and calls
 * the matching listener method. dismiss removes the dialog through the stored manager before the
 * normal dismissal.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseDialogFragment;

public class SetWallpaperDialog extends BaseDialogFragment {

    /**
     * The listener is kept on the instance rather than in the arguments bundle, so a dialog the
     * framework recreates has no listener, and row clicks only move the selection icon. If the add
     * fails, the exception is printed and the instance is still returned.
     */
    public static SetWallpaperDialog show(FragmentManager fragmentManager, OnWallpaperTargetListener listener) {
        SetWallpaperDialog dialog = null;
        try {
            dialog = new SetWallpaperDialog();
            dialog.fragmentManager = fragmentManager;
            dialog.listener = listener;
            fragmentManager.beginTransaction()
                    .add(dialog, "SetWallpaperDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @BindView(R.id.ll_home_set_as_wallpaper)
    LinearLayout llHomeSetAsWallpaper;
    @BindView(R.id.ll_lock_set_as_wallpaper)
    LinearLayout llLockSetAsWallpaper;
    @BindView(R.id.ll_home_and_lock_set_as_wallpaper)
    LinearLayout llHomeAndLockSetAsWallpaper;
    @BindView(R.id.cv_set_as_paper)
    CardView cvSetAsPaper;
    @BindView(R.id.iv_home_set_icon)
    ImageView ivHomeSetIcon;
    @BindView(R.id.iv_lock_set_icon)
    ImageView ivLockSetIcon;
    @BindView(R.id.iv_home_and_lock_set_icon)
    ImageView ivHomeAndLockSetIcon;

    private FragmentManager fragmentManager;
    private OnWallpaperTargetListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_as_wallpaper;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void dismiss() {
        // commitAllowingStateLoss lets the removal go through after the host has saved its state.
        // With no manager only super.dismiss runs, and any exception is printed and swallowed.
        try {
            if(fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_home_set_as_wallpaper, R.id.ll_lock_set_as_wallpaper, R.id.ll_home_and_lock_set_as_wallpaper})
    public void onViewClicked(View view) {
        // Each case sets all three icons so that exactly one shows setting_icon_sel. For example,
        // tapping the lock row marks lock as selected, leaves home and both unchecked, and then
        // calls onLockSelected. Without a listener the dialog stays open and the icons act as a
        // single-choice indicator.
        switch (view.getId()) {
            case R.id.ll_home_set_as_wallpaper:
                ivHomeSetIcon.setImageResource(R.drawable.setting_icon_sel);
                ivLockSetIcon.setImageResource(R.drawable.icon_setting_uncheck);
                ivHomeAndLockSetIcon.setImageResource(R.drawable.icon_setting_uncheck);
                // dismiss runs before the listener method, so the chooser is already closing when
                // the listener is called.
                if(listener != null) {
                    dismiss();
                    listener.onHomeSelected();
                }
                break;
            case R.id.ll_lock_set_as_wallpaper:
                ivHomeSetIcon.setImageResource(R.drawable.icon_setting_uncheck);
                ivLockSetIcon.setImageResource(R.drawable.setting_icon_sel);
                ivHomeAndLockSetIcon.setImageResource(R.drawable.icon_setting_uncheck);
                if(listener != null) {
                    dismiss();
                    listener.onLockSelected();
                }
                break;
            case R.id.ll_home_and_lock_set_as_wallpaper:
                ivHomeSetIcon.setImageResource(R.drawable.icon_setting_uncheck);
                ivLockSetIcon.setImageResource(R.drawable.icon_setting_uncheck);
                ivHomeAndLockSetIcon.setImageResource(R.drawable.setting_icon_sel);
                if(listener != null) {
                    dismiss();
                    listener.onHomeAndLockSelected();
                }
                break;
            default:break;
        }
    }

    /**
     * Each row click calls exactly one of these methods, and only when a listener is present;
     * cancelling the dialog calls none of them.
     */
    public interface OnWallpaperTargetListener {
        void onHomeSelected();
        void onLockSelected();
        void onHomeAndLockSelected();
    }
}
