/*
 * Shows a hint dialog that can't be cancelled, with a message and two buttons whose texts come
 * from string resource ids. The static show method builds the dialog, stores the ids, the fragment
 * manager and the callback in fields, and adds the dialog through a fragment transaction.
 * onViewCreated later reads those fields to fill in the texts and wire the buttons. Each button
 * dismisses the dialog and then notifies the callback: the cancel button calls onStart and the
 * confirm button calls onResult(null).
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
import com.welvelio.wallpaper.util.CrashReporter;

public class SimpleHintDialog extends BaseDialogFragment {

    /**
     * String resource ids for the message and the two buttons; only show fills them in.
     */
    private int contentRes;
    private int cancelRes;
    private int sureRes;
    /**
     * Kept so that dismiss can remove the fragment through the same manager that added it.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple_hint;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back key and taps outside cannot close the dialog, so only the two buttons end it.
        setCancelable(false);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // If an id is not a valid string resource, the error is reported instead of crashing, and
        // that text and any after it keep their layout defaults.
        try {
            mTvContent.setText(getResources().getString(contentRes));
            mTvCancel.setText(getResources().getString(cancelRes));
            mTvSure.setText(getResources().getString(sureRes));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, this button does nothing, not even dismiss.
                if(callback != null) {
                    dismiss();
                    callback.onStart();
                }
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    dismiss();
                    callback.onResult(null);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        try {
            if (fragmentManager != null) {
                // commitAllowingStateLoss lets the removal go ahead even after the host has saved
                // its state. Any exception here or in super.dismiss is printed and swallowed.
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SimpleHintDialog show(FragmentManager fragmentManager, final int contentRes, final int cancelRes, final int sureRes, Callback callback) {
        SimpleHintDialog simpleHintDialog = null;
        try {
            simpleHintDialog = new SimpleHintDialog();
            simpleHintDialog.fragmentManager = fragmentManager;
            simpleHintDialog.contentRes = contentRes;
            simpleHintDialog.cancelRes = cancelRes;
            simpleHintDialog.sureRes = sureRes;
            simpleHintDialog.callback = callback;
            // If this line throws, the stack trace is printed and the dialog, already built, is
            // still returned without having been shown.
            fragmentManager.beginTransaction().add(simpleHintDialog, "SimpleHintDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simpleHintDialog;
    }
}
