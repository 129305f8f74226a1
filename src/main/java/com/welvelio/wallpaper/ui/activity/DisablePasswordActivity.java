/*
 * Screen that turns off the app lock once the user proves who they are. initData reads the
 * "disable_password_type" extra. "Fingerprint" shows the finger panel and starts a
 * FingerprintIdentify scan, or falls back to Soter authentication when that library reports
 * fingerprints as not enabled; any other value shows only the password view. Fingerprint success
 * turns off the use-fingerprint flag and finishes. Password success arrives through
 * onDisablePassword from ScreenLockViewWithPassWord and wipes all stored lock settings.
 * Fingerprint failures reveal the password view as a fallback, and the pause, resume and destroy
 * callbacks cancel or restart the scan.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.ui.view.screenview.ScreenLockViewWithPassWord;
import com.welvelio.wallpaper.util.EventTracker;
import com.tencent.soter.wrapper.SoterWrapperApi;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessAuthenticationResult;
import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintCanceller;
import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintStateCallback;
import com.tencent.soter.wrapper.wrap_task.AuthenticationParam;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * Receives password success from the screen view, registered as its listener in initData.
 */
public class DisablePasswordActivity extends BaseSimpleActivity implements ScreenLockViewWithPassWord.OnDisablePasswordListener {
    @BindView(R.id.screen_view)
    ScreenLockViewWithPassWord mScreenView;
    @BindView(R.id.ll_finger)
    LinearLayout mLlFinger;
    /**
     * Created only on the fingerprint path, so it stays null in password mode; every lifecycle
     * method checks for that.
     */
    private FingerprintIdentify fingerprintIdentify;
    private String passwordType;
    /**
     * Counts Soter authentication failures; onAuthenticationSucceed resets it to zero.
     */
    private int failCount = 0;
    /**
     * Passed into the Soter parameters so that authentication can be cancelled through it.
     */
    private SoterFingerprintCanceller fingerprintCanceller = new SoterFingerprintCanceller();
    /**
     * Set once onPause has cancelled the fingerprint scan, so onResume starts it again.
     */
    private boolean paused;

    @Override
    public int getLayoutId() {
        return R.layout.activity_disable_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventTracker.logEvent("DisablePasswordActivity", "show");
        mScreenView.setOnDisablePasswordListener(DisablePasswordActivity.this);
        Intent intent = getIntent();
        passwordType = intent.getStringExtra("disable_password_type");
        // The emptiness check keeps a missing extra (null) away from equals; a null or any other
        // value takes the password branch.
        if (!com.litesuits.common.assist.Check.isEmpty(passwordType)
                && passwordType.equals("Fingerprint")) {
            EventTracker.logEvent("DisablePasswordActivity", "finger_show");
            // INVISIBLE rather than GONE keeps the password view's space in the layout while the
            // fingerprint panel is shown, and the failure callbacks can reveal it by setting it
            // VISIBLE.
            mScreenView.setVisibility(View.INVISIBLE);
            mLlFinger.setVisibility(View.VISIBLE);
            fingerprintIdentify = new FingerprintIdentify(this);
            // When FingerprintIdentify cannot use fingerprints, the Soter path is tried instead of
            // falling straight back to the password.
            if (fingerprintIdentify.isFingerprintEnable()) {
                fingerprintIdentify.startIdentify(2, new BaseFingerprint.FingerprintIdentifyListener() {
                    @Override
                    public void onSucceed() {
                        // This success path changes only the use-fingerprint flag, whereas Soter
                        // success also turns off the fingerprint switch.
                        EventTracker.logEvent("DisablePasswordActivity", "finger_succeed");
                        // Only the fingerprint use flag is turned off here. The stored passwords
                        // stay, unlike after a password success in onDisablePassword.
                        AppPrefs.setUseFingerPrint(false);
                        finish();
                    }

                    @Override
                    public void onFailed(boolean canRetry) {
                        EventTracker.logEvent("DisablePasswordActivity", "finger_failed");
                        mScreenView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNotMatch(int retryCount) {
                        EventTracker.logEvent("DisablePasswordActivity", "finger_no_match");
                    }

                    @Override
                    public void onStartFailedByDeviceLocked() {
                        // A locked sensor sends the user to the password view, the same as a
                        // failure.
                        EventTracker.logEvent("DisablePasswordActivity", "finger_locked");
                        mScreenView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                startSoterAuthentication();
            }
        } else {
            EventTracker.logEvent("DisablePasswordActivity", "password_show");
            mScreenView.setVisibility(View.VISIBLE);
            mLlFinger.setVisibility(View.GONE);
        }
    }

    /**
     * Builds Soter parameters with a fixed challenge text, this activity as context, the shared
     * canceller and a callback that logs each state, then starts authorization and signing. Only
     * the state callback acts on the outcome.
     */
    private void startSoterAuthentication() {
        AuthenticationParam authenticationParam
                = new AuthenticationParam.AuthenticationParamBuilder()
                .setScene(0)
                .setContext(DisablePasswordActivity.this)
                .setFingerprintCanceller(fingerprintCanceller)
                .setPrefilledChallenge("test challenge")
                .setSoterFingerprintStateCallback(new SoterFingerprintStateCallback() {
                    @Override
                    public void onStartAuthentication() {
                        EventTracker.logEvent("DisablePasswordActivity", "finger_start");
                    }

                    @Override
                    public void onAuthenticationHelp(int code, CharSequence msg) {
                        EventTracker.logEvent("DisablePasswordActivity", "finger_help");
                    }

                    @Override
                    public void onAuthenticationSucceed() {
                        EventTracker.logEvent("DisablePasswordActivity", "finger_succeed_soter");
                        AppPrefs.setFingerprintSwitch(false);
                        failCount = 0;
                        AppPrefs.setUseFingerPrint(false);
                        finish();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        EventTracker.logEvent("DisablePasswordActivity", "finger_failed_soter");
                        // The first failure is only counted. On the second (failCount goes 1 to 2)
                        // every Soter task is stopped and the password view is shown.
                        failCount++;
                        if (failCount >= 2) {
                            SoterWrapperApi.tryStopAllSoterTask();
                            mScreenView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAuthenticationCancelled() {
                        EventTracker.logEvent("DisablePasswordActivity", "finger_cancel");
                        // Cancellation and errors fall back to the password view without touching
                        // any preference.
                        mScreenView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence msg) {
                        EventTracker.logEvent("DisablePasswordActivity", "finger_error");
                        mScreenView.setVisibility(View.VISIBLE);
                    }
                }).build();
        SoterWrapperApi.requestAuthorizeAndSign(DisablePasswordActivity::onSoterResult, authenticationParam);
    }

    // The result of the soter authorization is not used.
    static void onSoterResult(SoterProcessAuthenticationResult result) {
    }

    @Override
    public void onDisablePassword() {
        EventTracker.logEvent("DisablePasswordActivity", "password_identify_succeed");
        clearPasswordSettings();
        finish();
    }

    /**
     * Writes empty strings to the gesture password, number password and answer, "-1" to the lock
     * mode, -1 to the question, and true to the lock-screen-mode-disable flag.
     */
    private void clearPasswordSettings() {
        AppPrefs.setGesturePassword("");
        AppPrefs.setNumberPassword("");
        AppPrefs.setLockModeSelected("-1");
        AppPrefs.setQuestion(-1);
        AppPrefs.setAnswer("");
        AppPrefs.setLockScreenModeDisable(true);
    }

    @Override
    protected void preInit() {
        // Any exception from the window is printed and ignored, so the screen still opens without
        // the fullscreen flag.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows the scan initData started. Later ones restart the scan that
        // onPause cancelled, unless it had already succeeded or failed.
        if (fingerprintIdentify != null && paused)
            fingerprintIdentify.resumeIdentify();
    }

    @Override
    protected void onPause() {
        // paused is set whatever the mode and is never reset, so every later resume counts as a
        // return from pause.
        super.onPause();
        paused = true;
        if (fingerprintIdentify != null)
            fingerprintIdentify.cancelIdentify();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoterWrapperApi.tryStopAllSoterTask();
        if (fingerprintIdentify != null)
            fingerprintIdentify.cancelIdentify();
    }
}
