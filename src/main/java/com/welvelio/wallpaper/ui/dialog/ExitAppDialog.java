/*
 * Shows an exit confirmation dialog that back and outside taps cannot close. Its two text buttons
 * both dismiss it and report through the inherited callback: cancel calls onStart and sure calls
 * onResult(null). show adds the dialog in a transaction and keeps the manager, so dismiss can
 * remove the dialog through that manager before the normal dismissal.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseDialogFragment;

public class ExitAppDialog extends BaseDialogFragment {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Only show sets this, and it is kept on this instance, not in the arguments bundle. An
     * instance the framework recreates has it null, and dismiss then skips the explicit removal.
     */
    private FragmentManager fragmentManager;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exit_app;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back and outside taps are off, so the two buttons are the only way out, and they act
        // only when a callback was passed to show.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击Cancel事件
                if(callback != null) {
                    // Dismissal is requested before the callback runs, so the callback sees a
                    // dialog that is already closing.
                    dismiss();
                    callback.onStart();
                }
            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击Sure事件
                if(callback != null){
                    dismiss();
                    callback.onResult(null);
                }
            }
        });

    }

    @Override
    public void dismiss() {
        try {
            if(fragmentManager != null) {
                // commitAllowingStateLoss lets the removal go through even after the host has
                // saved its state. An exception from either step is printed and swallowed.
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ExitAppDialog show(FragmentManager fragmentManager, Callback callback) {
        ExitAppDialog dialog = null;
        try {
            dialog = new ExitAppDialog();
            dialog.fragmentManager = fragmentManager;
            dialog.callback = callback;
            // If fragmentManager is null or the add fails, the exception is printed and the
            // instance is returned anyway, even though it was never added.
            fragmentManager.beginTransaction()
                    .add(dialog, "ExitAppDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
