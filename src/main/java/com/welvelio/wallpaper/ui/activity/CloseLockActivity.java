/*
 * Shows a notice over the lock screen whose only action sends the user to lock settings and closes
 * the notice. preInit sets window flags so the screen appears over the keyguard and wakes the
 * device. The tap handler logs the tap, opens settings through LockSettingsHelper and finishes.
 */
package com.welvelio.wallpaper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.LockSettingsHelper;

public class CloseLockActivity extends BaseSimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_lock;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventTracker.logEvent("CloseLockActivity","show");
    }

    @Override
    protected void preInit() {
        // If adding the flags throws, the stack trace is printed and the activity carries on
        // without them.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_set_up)
    public void onViewClicked() {
        EventTracker.logEvent("CloseLockActivity","close_into_setting");
        LockSettingsHelper.openLockSettings(this);
        // Finishing here means this notice is not on the back stack when the user leaves settings.
        finish();
    }
}
