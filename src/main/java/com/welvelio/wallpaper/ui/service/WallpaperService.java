package com.welvelio.wallpaper.ui.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.ui.activity.FingerLockActivity;
import com.welvelio.wallpaper.ui.activity.FingerprintBaseActivity;
import com.welvelio.wallpaper.ui.view.screenview.ScreenLockViewFrameLayout;
import com.welvelio.wallpaper.util.IntentUtils;
import com.welvelio.wallpaper.util.PermissionUtils;

/**
 * Lock-screen service, started with the app. Each time the screen goes off while the lock switch
 * is on, it shows the app's lock view ({@link ScreenLockViewFrameLayout}) in a full-screen overlay
 * window. With fingerprint unlock on, the lock view is added hidden and {@link FingerLockActivity}
 * asks for the finger; otherwise an invisible one-pixel {@link FingerprintBaseActivity} dismisses
 * the system keyguard so the lock view is what the user sees.
 * <p>
 * Boolean extras of the start intent:
 * <ul>
 * <li>{@code hide_screen_viewpager}: unlocked, the lock view is removed;</li>
 * <li>{@code show_screen_viewpager}: the lock view is shown (fingerprint failed);</li>
 * <li>{@code switch_other_lock_style}: with the above, it opens on the password page.</li>
 * </ul>
 */
public class WallpaperService extends Service {

    /**
     * Finishes the one-pixel keyguard activity.
     */
    private static final int EVENT_FINISH_KEYGUARD_ACTIVITY = 1000;

    private WindowManager windowManager;
    private ScreenLockViewFrameLayout lockView;
    private ScreenReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getBooleanExtra("hide_screen_viewpager", false)) {
                hideLockView();
            }
            if (intent.getBooleanExtra("show_screen_viewpager", false)) {
                showLockView(intent.getBooleanExtra("switch_other_lock_style", false));
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        hideLockView();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Screen off: locks. A lock view still on screen stays as it is; one left hidden is replaced
     * by a fresh one.
     */
    private void lock() {
        if (lockView != null && lockView.getVisibility() == View.VISIBLE) {
            return;
        }
        removeLockView();
        if (!PermissionUtils.PermissionChecker.isPermissionGranted(this, "float_window")) {
            return;
        }
        boolean fingerprint = AppPrefs.isUseFingerPrint() && AppPrefs.isFingerprintSwitch();
        lockView = new ScreenLockViewFrameLayout(this);
        if (fingerprint) {
            // Hidden while the fingerprint screen is up; shown again if the finger fails.
            lockView.setVisibility(View.GONE);
        }
        windowManager.addView(lockView, createLayoutParams());
        if (fingerprint) {
            IntentUtils.startActivityNewTask(this, FingerLockActivity.class);
        } else {
            IntentUtils.startActivityNewTask(this, FingerprintBaseActivity.class);
        }
    }

    /**
     * Shows the lock view, adding it first if there is none.
     *
     * @param passwordPage true to open on the password page rather than the clock page
     */
    private void showLockView(boolean passwordPage) {
        if (lockView == null) {
            if (!PermissionUtils.PermissionChecker.isPermissionGranted(this, "float_window")) {
                return;
            }
            lockView = new ScreenLockViewFrameLayout(this);
            lockView.setVisibility(View.GONE);
            windowManager.addView(lockView, createLayoutParams());
        }
        lockView.setSwitchLock(passwordPage);
        // Becoming visible picks the page from the switch flag.
        lockView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlocked: removes the lock view and closes the keyguard activity.
     */
    private void hideLockView() {
        removeLockView();
        RxBus.getInstance().post(new Event(EVENT_FINISH_KEYGUARD_ACTIVITY));
    }

    private void removeLockView() {
        if (lockView != null) {
            lockView.dismiss();
            lockView = null;
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        // Focusable (no FLAG_NOT_FOCUSABLE): the lock view takes the back key and the security
        // answer is typed into it.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        return params;
    }

    private class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (AppPrefs.isSwitchLockScreen()) {
                    lock();
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                // The lock view pauses its video background when the screen goes off.
                if (lockView != null && lockView.getVisibility() == View.VISIBLE) {
                    lockView.refreshView();
                }
            }
        }
    }
}
