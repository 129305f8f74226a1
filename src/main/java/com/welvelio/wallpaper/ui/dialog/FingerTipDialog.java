/*
 * Shows a dialog with a tip that the user can cancel; its only action, the tv_ok view, dismisses
 * it and then notifies an optional OnTipListener. show creates and adds the dialog without a
 * listener, so callers attach one through setListener on the returned instance. dismiss removes
 * the dialog through the stored manager before the normal dismissal.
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

public class FingerTipDialog extends BaseDialogFragment {

    private FragmentManager fragmentManager;
    private OnTipListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_finger_tip;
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
            if(fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This can be called after show, because the listener is read only when ok is clicked; with a
     * null listener, ok just dismisses the dialog.
     */
    public void setListener(OnTipListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the instance even if adding it failed; the result is null only if the constructor
     * throws.
     */
    public static FingerTipDialog show(FragmentManager fragmentManager) {
        FingerTipDialog dialog = null;
        try {
            dialog = new FingerTipDialog();
            dialog.fragmentManager = fragmentManager;
            fragmentManager.beginTransaction()
                    .add(dialog, "FingerTipDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // Dismissal is requested before the listener runs.
        dismiss();
        if(listener != null) {
            listener.onTipConfirmed();
        }
    }

    /**
     * The ok click is the only thing that calls it; closing the dialog with back or an outside tap
     * calls nothing.
     */
    public interface OnTipListener {
        void onTipConfirmed();
    }
}
