/*
 * Shows a full-screen page from layout_guard_activity and logs a "show" event when its data is
 * initialised. A tap on tv_grant logs "grant", starts MainActivity and finishes this activity.
 */
package com.welvelio.wallpaper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.IntentUtils;

public class GuardPermissionActivity extends BaseSimpleActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_guard_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventTracker.logEvent("GuardPermissionActivity", "show");
    }

    @Override
    protected void preInit() {
        super.preInit();
        // An exception from adding the flag is printed and ignored, so the page still opens, only
        // not full screen.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_grant)
    public void onViewClicked() {
        EventTracker.logEvent("GuardPermissionActivity", "grant");
        IntentUtils.startActivity(this, MainActivity.class);
        // Finishing removes this page from the back stack, so Back in MainActivity does not return
        // here.
        GuardPermissionActivity.this.finish();
    }
}
