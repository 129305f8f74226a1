/*
 * Shows a permission notice that the user can cancel. Its ok view dismisses the dialog and then
 * calls an OnPermissionListener if one is held. dismiss removes the dialog through the stored
 * manager before the normal dismissal.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseDialogFragment;

public class MiUiPermissionDialog extends BaseDialogFragment {
    private FragmentManager fragmentManager;
    private OnPermissionListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_miui_pop;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void dismiss() {
        try {
            // When fragmentManager is null only the normal dismissal runs; any exception is
            // printed and swallowed.
            if(fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        dismiss();
        if(listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * onConfirm fires only from the ok click, never when the dialog is cancelled with back or an
     * outside tap.
     */
    public interface OnPermissionListener {
        void onConfirm();
    }
}
