/*
 * Settings screen for the lock features. On every resume it reads AppPrefs and redraws the
 * password, fingerprint, intruder-selfie and lock-screen indicators. Its click handler either
 * opens another screen, shares or opens the market, or flips one of the two image toggles and
 * writes the new value to AppPrefs, and each of the nine handled rows logs an EventTracker event.
 * The lock-screen toggle needs the "float_window" overlay permission, otherwise a dialog requests
 * it. The intruder toggle asks for the camera permission, and a denial without a rationale sends
 * the user to the app's system settings page.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppConstants;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.base.BaseDialogFragment;
import com.welvelio.wallpaper.base.BaseMvpFragment;
import com.welvelio.wallpaper.ui.activity.ChoosePasswordViewActivity;
import com.welvelio.wallpaper.ui.activity.FingerprintSettingActivity;
import com.welvelio.wallpaper.ui.activity.IntegralMallActivity;
import com.welvelio.wallpaper.ui.activity.IntruderSelfieActivity;
import com.welvelio.wallpaper.ui.activity.QuestionActivity;
import com.welvelio.wallpaper.ui.dialog.SimpleHintDialog;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.IntentUtils;
import com.welvelio.wallpaper.util.PermissionUtils;
import com.welvelio.wallpaper.util.StoreRedirect;

public class PersionalFragment extends BaseMvpFragment {
    @BindView(R.id.tv_unlock_switch)
    TextView mTvUnlockSwitch;
    @BindView(R.id.tv_finger_switch)
    TextView mTvFingerSwitch;
    @BindView(R.id.iv_intruder)
    ImageView mIvIntruder;
    @BindView(R.id.iv_screen_lock)
    ImageView mIvScreenLock;

    /**
     * Holds a single entry; both the check and the result handler read only index 0.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Empty body, so no component setup happens for this fragment.
     */
    @Override
    public void setupFragmentComponent() {

    }


    /**
     * The layout must contain every id that PersionalFragment_ViewBinding looks up, or binding
     * fails.
     */
    @Override

    public int getLayoutId() {
        return R.layout.fragment_personality;
    }

    /**
     * Only logs a fixed analytics event; indicator state is left to refreshSwitches in onResume.
     */
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // 上报个性化界面显示埋点
        EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762", "\u663e\u793a");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Redrawing on each resume shows values that changed while another screen was on top.
        refreshSwitches();
    }

    /**
     * Password reads on only when a password exists and lock-screen mode is not disabled.
     * Fingerprint reads on only when both fingerprint flags are true, e.g. isUseFingerPrint true
     * with isFingerprintSwitch false shows off. The two image rows mirror one flag each.
     */
    private void refreshSwitches() {
        // 根据用户开关,修改开启密码解锁和指纹解锁开关
        if (AppPrefs.hasPassword() && !AppPrefs.isLockScreenModeDisable()) {
            mTvUnlockSwitch.setText(getResources().getString(R.string.on));
        } else {
            mTvUnlockSwitch.setText(getResources().getString(R.string.off));
        }
        if (AppPrefs.isUseFingerPrint() && AppPrefs.isFingerprintSwitch()) {
            mTvFingerSwitch.setText(getResources().getString(R.string.on));
        } else {
            mTvFingerSwitch.setText(getResources().getString(R.string.off));
        }
        if (AppPrefs.isIntruderSelfie()) {
            mIvIntruder.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
        } else {
            mIvIntruder.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close));
        }
        if (AppPrefs.isSwitchLockScreen()) {
            mIvScreenLock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
        } else {
            mIvScreenLock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close));
        }

    }

    /**
     * Only the screen-lock and intruder-selfie rows change state here. The event for each row is
     * logged after its action runs.
     */
    @OnClick({R.id.ll_set_password, R.id.ll_finger, R.id.ll_integral_mall, R.id.ll_intruder_selfie, R.id.ll_show_intruder, R.id.ll_screen_lock, R.id.ll_security_question, R.id.ll_share_friends, R.id.ll_rate_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set_password:
                // 设置密码
                ChoosePasswordViewActivity.start(this);
                // 上报点击密码解锁界面埋点
                EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762", "\u70b9\u51fb\u5bc6\u7801\u89e3\u9501");
                break;
            case R.id.ll_finger:
                // 指纹解锁
                IntentUtils.startActivity(context, FingerprintSettingActivity.class);
                // 上报点击指纹解锁界面埋点
                EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762", "\u70b9\u51fb\u6307\u7eb9\u89e3\u9501");
                break;
            // Without overlay permission neither the stored value nor the icon changes and the
            // dialog opens instead, but the event is still logged.
            case R.id.ll_screen_lock:
                // 锁屏
                if (PermissionUtils.PermissionChecker.isPermissionGranted(context, "float_window")) {
                    // The icon is set to the opposite of the current value before the flip, so
                    // icon and stored value end on the same new state.
                    if (AppPrefs.isSwitchLockScreen()) {
                        mIvScreenLock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close));
                    } else {
                        mIvScreenLock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
                    }
                    AppPrefs.setSwitchLockScreen(!AppPrefs.isSwitchLockScreen());
                } else {
                    showOverlayPermissionDialog();
                }
                // 上报点击锁屏功能开关埋点
                EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762", "\u70b9\u51fb\u9501\u5c4f\u529f\u80fd\u5f00\u5173");
                break;
            case R.id.ll_integral_mall:
                //积分商城
                startActivity(new Intent(context, IntegralMallActivity.class));
                // 上报点击积分商城埋点
                EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762", "\u70b9\u51fb\u79ef\u5206\u5546\u57ce");
                break;
            // Flips the flag and icon whether the switch goes on or off, then asks for the camera
            // permission in both cases.
            case R.id.ll_intruder_selfie:
                // 入侵者自拍
                if (AppPrefs.isIntruderSelfie()) {
                    mIvIntruder.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close));
                } else {
                    mIvIntruder.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
                }
                AppPrefs.setIntruderSelfie(!AppPrefs.isIntruderSelfie());
                // 上报点击入侵者自拍功能开关埋点
                EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762",
                        "\u70b9\u51fb\u5165\u4fb5\u8005\u81ea\u62cd\u529f\u80fd\u5f00\u5173");
                // Runs after the flag is saved, so the permission outcome does not change the
                // stored setting.
                requestCameraPermission();
                break;
            case R.id.ll_show_intruder:
                // 显示入侵者照片
                IntruderSelfieActivity.start(this);
                // 上报点击展示入侵者照片界面埋点
                EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762",
                        "\u70b9\u51fb\u5c55\u793a\u5165\u4fb5\u8005\u7167\u7247\u754c\u9762");
                break;
            case R.id.ll_security_question:
                // 密保问题
                QuestionActivity.start(this, true);
                // 上报点击密保问题界面埋点
                EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762", "\u70b9\u51fb\u5bc6\u4fdd\u95ee\u9898\u754c\u9762");
                break;
            case R.id.ll_share_friends:
                // 分享
                IntentUtils.shareText(context, "https://play.google.com/store/apps/details?id=com.welvelio.wallpaper");
                // 上报点击分享埋点
                EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762", "\u70b9\u51fb\u5206\u4eab");
                break;
            // Opens the market listing for AppConstants.packageName through StoreRedirect.
            case R.id.ll_rate_app:
                // 评分
                StoreRedirect.openMarket(AppConstants.packageName);
                // 上报点击评分埋点
                EventTracker.logEvent("\u4e2a\u6027\u5316\u754c\u9762", "\u70b9\u51fb\u8bc4\u5206");

                break;
        }
    }

    /**
     * Re-checks the permission so the dialog only appears while it is still missing. The callback
     * calls the base onResult first and then requests the overlay permission.
     */
    private void showOverlayPermissionDialog() {
        final boolean granted = PermissionUtils.PermissionChecker.isPermissionGranted(context, "float_window");
        if (!granted) {
            SimpleHintDialog.show(getActivity().getSupportFragmentManager(), R.string.applock_permission_can_draw_overlay, R.string.cancel, R.string.confirm, new BaseDialogFragment.Callback() {
                @Override
                public void onResult(Object result) {
                    super.onResult(result);
                    PermissionUtils.PermissionChecker.requestPermission(context, "float_window");
                }
            });
        }
    }

    /**
     * On API 23 and above, asks for the camera only when it is not yet granted, using request code
     * 43538 that the result handler matches. Below 23 nothing is requested, since permissions are
     * granted at install time there.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    permissions[0]
            )
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 43538);
            }
        }
    }

    /**
     * Acts only on request 43538. When the first result is a denial and
     * shouldShowRequestPermissionRationale returns false, which after a denial usually means the
     * system will not prompt again, it opens the app details settings page so the user can grant
     * the camera by hand.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==43538){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // An interrupted request delivers empty result arrays
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the settings page at this app's own entry.
                        intent.setData(Uri.fromParts("package", WallpaperApplication.getInstance().getPackageName(), null));
                        startActivityForResult(intent, 123);
                    }
                }
            }
        }
    }
}
