/*
 * Shows a fingerprint settings prompt that back and outside taps cannot close. Its alert, cancel
 * and ok texts come from three string resource ids. The two ripple views act as buttons that
 * dismiss the dialog and then report through the inherited callback: cancel calls onStart and ok
 * calls onResult(null). The class binds its views in onCreateView, releases that binding in
 * onDestroyView, and on dismiss removes itself through the stored fragment manager.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseDialogFragment;
import com.welvelio.wallpaper.util.CrashReporter;
import com.welvelio.wallpaper.ui.view.RippleView;

public class FingerDialog extends BaseDialogFragment {
    @BindView(R.id.rv_cancel)
    RippleView mRvCancel;
    @BindView(R.id.rv_ok)
    RippleView mRvOk;
    @BindView(R.id.tv_fingerprint_alert)
    TextView mTvFingerprintAlert;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    private FragmentManager fragmentManager;

    /**
     * String resource ids for the alert, cancel and ok texts, which onViewCreated reads in that
     * order.
     */
    private int alertResId;
    private int cancelResId;
    private int okResId;

    Unbinder rootViewUnbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_fingerprint;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // If an id does not resolve (0 does not), getString throws, the exception goes to
        // CrashReporter, and every text after it keeps its layout default. For example, a bad
        // cancelResId leaves the alert set but cancel and ok unchanged.
        try {
            mTvFingerprintAlert.setText(getString(alertResId));
            mTvCancel.setText(getString(cancelResId));
            mTvOk.setText(getString(okResId));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        // The click listeners go on the RippleView containers; the TextViews only carry the
        // labels.
        mRvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击Cancel事件
                if(callback != null) {
                    dismiss();
                    callback.onStart();
                }
            }
        });

        mRvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击Ok事件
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
            // commitAllowingStateLoss lets the removal go through after the host has saved its
            // state. With no stored manager only super.dismiss runs, and any exception is printed
            // and swallowed.
            if(fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are filled here from the view the superclass builds, before
        // onViewCreated reads them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // rootViewUnbinder holds the binding made here and must be released in onDestroyView.
        rootViewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets all five view fields to null, so no text or click code may touch them
        // after this point; calling unbind a second time on the same binder throws.
        rootViewUnbinder.unbind();
    }
}
