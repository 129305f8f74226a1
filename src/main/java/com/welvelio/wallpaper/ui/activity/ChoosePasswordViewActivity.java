/*
 * Screen for picking the lock-screen mode (none, number or pattern) that ticks the current choice
 * and routes each tap onward. On every resume, updateLockIcons reads the stored mode from AppPrefs
 * and ticks one icon, so changes made in the screens opened from here show on return. Tapping
 * number or pattern first writes the two mode flags in AppPrefs so that only one is on, then opens
 * LockModeActivity. Tapping cancel either opens DisablePasswordActivity or just shows a toast.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.util.IntentUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.LogUtils;
import com.welvelio.wallpaper.util.ToastUtils;

public class ChoosePasswordViewActivity extends BaseSimpleActivity {

    /**
     * The three icons are assigned by the binding class and changed only through setLockIconState.
     */
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.iv_number)
    ImageView mIvNumber;
    @BindView(R.id.iv_pattern)
    ImageView mIvPattern;

    /**
     * Starts from a fragment, using its context for the intent, and logs the launch after
     * startActivity returns.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), ChoosePasswordViewActivity.class);
        fragment.startActivity(intent);
        EventTracker.logEvent("ChoosePasswordView", "start_activity");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventTracker.logEvent("ChoosePasswordView", "show");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_password_view;
    }

    @Override
    protected void onResume() {
        // Refreshing here rather than in initData re-reads the mode each time the screen comes
        // back to the front.
        super.onResume();
        updateLockIcons();
    }

    /**
     * 设置对应部分的view状态
     */
    public void updateLockIcons() {
        LogUtils.logError("-------------->" + AppPrefs.getLockModeSelected());
        String pwdViewId = AppPrefs.getLockModeSelected();
        // Exactly one icon is ticked: an empty value, or "-1", ticks cancel; a
        // value ending in "_N" ticks number; any other value ticks pattern.
        if (com.litesuits.common.assist.Check.isEmpty(pwdViewId) || pwdViewId.equals("-1")) {//未设置密码
            setLockIconState(true, mIvCancel);
            setLockIconState(false, mIvNumber);
            setLockIconState(false, mIvPattern);
        } else if (pwdViewId.endsWith("_N")) {//数字密码
            setLockIconState(false, mIvCancel);
            setLockIconState(true, mIvNumber);
            setLockIconState(false, mIvPattern);
        } else {//手势密码
            setLockIconState(false, mIvCancel);
            setLockIconState(false, mIvNumber);
            setLockIconState(true, mIvPattern);
        }
    }

    /**
     * 设置按钮的不同状态
     *
     * @param state  按钮的state
     * @param button 要设置的图标
     */
    public void setLockIconState(boolean state, ImageView button) {
        // True picks the selected drawable and false the unchecked one; only the image changes,
        // not whether the view is enabled or clickable.
        Drawable stateDrawable = state ? getResources().getDrawable(R.mipmap.icon_setting_sel) : getResources().getDrawable(R.mipmap.icon_setting_uncheck);
        button.setImageDrawable(stateDrawable);
    }

    /**
     * In onViewClicked this is always paired with setPatternLockEnabled given the opposite value,
     * so a tap here never leaves both flags true.
     */
    public void setNumberLockEnabled(boolean enabled) {
        AppPrefs.setLockScreenModeNumberPassword(enabled);
    }

    public void setPatternLockEnabled(boolean enabled) {
        AppPrefs.setLockScreenModePatternPassword(enabled);
    }

    @OnClick({R.id.iv_back, R.id.ll_cancel, R.id.ll_number, R.id.ll_pattern})
    public void onViewClicked(View view) {
        //点击cancel：已设置密码则进入disable界面，否则提示设置成功
        //点击number或者pattern：进入对应的设置界面
        switch (view.getId()) {
            case R.id.iv_back:
                EventTracker.logEvent("ChoosePasswordView", "back");
                finish();
                break;
            case R.id.ll_cancel:
                EventTracker.logEvent("ChoosePasswordView", "cancel");
                // With a password stored, clearing it goes through DisablePasswordActivity; with
                // none there is nothing to change, and the toast only confirms.
                if (AppPrefs.hasPassword()) {
                    IntentUtils.startActivityWithExtra(this, DisablePasswordActivity.class, "Password");
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.set_succeed));
                }
                break;
            case R.id.ll_number:
                EventTracker.logEvent("ChoosePasswordView", "number");
                // The flags are written before the launch; LockModeActivity receives 0 on this
                // path and 1 on the pattern path.
                setNumberLockEnabled(true);
                setPatternLockEnabled(false);
                LockModeActivity.start(this, 0);
                break;
            case R.id.ll_pattern:
                EventTracker.logEvent("ChoosePasswordView", "pattern");
                setNumberLockEnabled(false);
                setPatternLockEnabled(true);
                LockModeActivity.start(this, 1);
                break;
        }
    }
}
