/*
 * Lets the user turn fingerprint unlocking on or off, using three AppPrefs flags: really-enabled,
 * switch and use. Unlock shows as selected only when the use flag and the switch flag are both
 * true. Tapping unlock checks two detectors, SoterCore and FingerprintIdentify. If there is
 * hardware but no enrolled finger, it opens the system fingerprint settings. If a finger is
 * enrolled, it turns every flag on. Otherwise it clears the flags and shows a tip dialog. A result
 * with request code 43536 repeats the enrolment check.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.ui.dialog.FingerTipDialog;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.IntentUtils;
import com.welvelio.wallpaper.util.ads.AdHelper;
import com.tencent.soter.core.SoterCore;
import com.tencent.soter.wrapper.SoterWrapperApi;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

public class FingerprintSettingActivity extends BaseSimpleActivity {
    @BindView(R.id.iv_unlock)
    ImageView mIvUnlock;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    private FingerTipDialog tipDialog;
    private FingerprintIdentify fingerprintIdentify;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fingerprint_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventTracker.logEvent("FingerprintSettingActivity", "show");
        // The tip dialog appears on entry only while the really-enabled flag is false.
        if (!AppPrefs.isReallyFingerPrintEnable()) {
            tipDialog = FingerTipDialog.show(getSupportFragmentManager());
            tipDialog.setListener(FingerprintSettingFinishListener.create(this));
        }
        // Must be created in initData, because onPause and onDestroy call cancelIdentify on it
        // without a null check.
        fingerprintIdentify = new FingerprintIdentify(this);
        updateCheckState();
    }

    private void updateCheckState() {
        // Both flags are required. For example, switch true with use false still shows cancel as
        // selected.
        if (AppPrefs.isUseFingerPrint() && AppPrefs.isFingerprintSwitch()) {
            mIvUnlock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_setting_sel));
            mIvCancel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_setting_uncheck));
        } else {
            mIvCancel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_setting_sel));
            mIvUnlock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_setting_uncheck));
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_cancel, R.id.ll_unlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                EventTracker.logEvent("FingerprintSettingActivity", "back");
                finish();
                break;
            case R.id.ll_cancel:
                EventTracker.logEvent("FingerprintSettingActivity", "cancel");
                // Opens DisablePasswordActivity with the "Fingerprint" extra only when fingerprint
                // is both in use and really enabled. The screen finishes in every case.
                if (AppPrefs.isUseFingerPrint() && AppPrefs.isReallyFingerPrintEnable()) {
                    IntentUtils.startActivityWithExtra(this, DisablePasswordActivity.class, "Fingerprint");
                }
                finish();
                break;
            case R.id.ll_unlock:
                EventTracker.logEvent("FingerprintSettingActivity", "unlock");
                toggleFingerprint();
                // A full-screen ad follows every unlock tap, whichever branch toggleFingerprint
                // took.
                AdHelper.showFullScreenAd("指纹解锁打开", false);
                break;
        }
    }

    private void toggleFingerprint() {
        // This branch is tested first, so when Soter is supported but reports no finger, settings
        // open even if FingerprintIdentify sees an enrolled finger.
        if ((SoterWrapperApi.isSupportSoter() && !SoterCore.isSystemHasFingerprint(FingerprintSettingActivity.this))
                || (fingerprintIdentify.isHardwareEnable() && !fingerprintIdentify.isRegisteredFingerprint()))
        {
            // Fingerprint is marked as available, but the switch stays off until the settings
            // screen returns.
            AppPrefs.setReallyFingerPrintEnable(true);
            AppPrefs.setFingerprintSwitch(false);
            IntentUtils.openFingerprintSettings(this);
        } else if ((SoterWrapperApi.isSupportSoter() && SoterCore.isSystemHasFingerprint(FingerprintSettingActivity.this))
                || fingerprintIdentify.isFingerprintEnable())
        {
            // An enrolled finger turns all three flags on and refreshes the icons at once.
            AppPrefs.setReallyFingerPrintEnable(true);
            AppPrefs.setFingerprintSwitch(true);
            AppPrefs.setUseFingerPrint(true);
            updateCheckState();
            EventTracker.logEvent("FingerprintSettingActivity", "succeed");
        } else {
            // This branch is reached only when Soter is unsupported and neither
            // FingerprintIdentify check matched, so all three flags are cleared.
            AppPrefs.setReallyFingerPrintEnable(false);
            AppPrefs.setFingerprintSwitch(false);
            AppPrefs.setUseFingerPrint(false);
            updateCheckState();
            tipDialog = FingerTipDialog.show(getSupportFragmentManager());
            tipDialog.setListener(FingerprintSettingTipListener.create(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The enrolment check is repeated on return. When it fails, only the use preference is
        // cleared and the switch stays as it was. The identifier reads the enrolled fingers when
        // it is made, so a new one is made here.
        if (requestCode == 43536) {
            fingerprintIdentify = new FingerprintIdentify(this);
            if ((SoterWrapperApi.isSupportSoter() && SoterCore.isSystemHasFingerprint(FingerprintSettingActivity.this))
                    || fingerprintIdentify.isFingerprintEnable()) {
                AppPrefs.setFingerprintSwitch(true);
                AppPrefs.setUseFingerPrint(true);
                EventTracker.logEvent("FingerprintSettingActivity", "succeed");
            } else {
                AppPrefs.setUseFingerPrint(false);
            }
            updateCheckState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        fingerprintIdentify.cancelIdentify();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that exists but is not visible is neither dismissed nor cleared from the field.
        if (tipDialog != null && tipDialog.isVisible()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        fingerprintIdentify.cancelIdentify();
    }
}
