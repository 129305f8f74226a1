/*
 * Shows a dialog that reports the credits earned from a check-in. newInstance stores the credit
 * count in the arguments bundle, and initViews reads it back into the text view and logs an
 * analytics event. The close icon logs a second event before it dismisses the dialog.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.ScaledDialogFragment;
import com.welvelio.wallpaper.util.FirebaseTracker;

/**
 * 签到成功弹框页面
 */
public class CheckInSucessDialogFragment extends ScaledDialogFragment {

    @BindView(R.id.tv_get_credits)
    TextView tvGetCredits;

    /**
     * The count goes into the arguments bundle under get_credits, so it is still there when the
     * framework recreates the fragment; e.g. newInstance(5) later shows 5 in the message.
     */
    public static CheckInSucessDialogFragment newInstance(int getCredits) {
        CheckInSucessDialogFragment fragment = new CheckInSucessDialogFragment();
        Bundle args = new Bundle();
        args.putInt("get_credits", getCredits);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        //点击关闭
        FirebaseTracker.getInstance(getContext()).logEvent("CheckInSucessActivity", "点击close");
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkin_sucess;
    }

    @Override
    protected void initViews() {
        // An instance not made through newInstance has no arguments, so its text keeps the layout
        // default and no event is logged. The integer is turned into a String first, so the
        // placeholder in check_in_to_get must take a string, since a %d would throw.
        if (getArguments() != null) {
            int getCredits = getArguments().getInt("get_credits", 0);
            tvGetCredits.setText(String.format(getResources().getString(R.string.check_in_to_get), getCredits + ""));
            FirebaseTracker.getInstance(getActivity()).logEvent("CheckInSucessActivity", "进入CheckInSucessActivity");
        }
    }

}
