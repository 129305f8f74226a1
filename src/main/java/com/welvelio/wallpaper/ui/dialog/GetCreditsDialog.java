/*
 * Shows a dialog announcing an amount of credits; back and outside taps cannot close it, only its
 * close icon can. show creates it, keeps the manager and the amount in plain fields, and adds it
 * in a transaction. onViewCreated formats the amount into the check_in_to_get string, and dismiss
 * removes the dialog through the stored manager before the normal dismissal.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseDialogFragment;

public class GetCreditsDialog extends BaseDialogFragment {

    /**
     * credits is kept on the instance, not in the arguments bundle, so a copy the framework
     * recreates shows 0. For example, show(fm, 10) displays the check_in_to_get text with 10 put
     * in. If the add fails, the exception is printed and the instance is still returned.
     */
    public static GetCreditsDialog show(FragmentManager fragmentManager, int credits) {
        GetCreditsDialog dialog = null;
        try {
            dialog = new GetCreditsDialog();
            dialog.fragmentManager = fragmentManager;
            dialog.credits = credits;
            fragmentManager.beginTransaction()
                    .add(dialog, "GetCreditsDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @BindView(R.id.tv_get_credits)
    TextView mTvGetCredits;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    private FragmentManager fragmentManager;
    private int credits;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_credits;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The amount is passed as a String, so the placeholder in the format string must take a
        // string.
        mTvGetCredits.setText(String.format(getString(R.string.check_in_to_get), credits+""));
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        try {
            // Without a stored manager only the normal dismissal runs; any exception is printed
            // and ignored.
            if(fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
