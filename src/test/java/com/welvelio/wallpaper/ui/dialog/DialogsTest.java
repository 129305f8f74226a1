/*
 * Shows SetWallpaperDialog and FingerTipDialog on a plain AppCompatActivity, clicks one button in
 * each and checks that the matching callback fired and that the dialog fragment is gone from the
 * fragment manager. The callbacks append to one shared list, so the final check covers which
 * callbacks fired and in what order.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The dialogs of the detail and fingerprint screens, each shown as those screens show it: a tap
 * on a button reports the choice and closes the dialog. (ExitAppDialog, SimpleHintDialog,
 * GetCreditsDialog and CheckInSucessDialogFragment are tried with the screens that show them.)
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void setWallpaperAndFingerTipDialogsReportTheTapAndClose() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the not-yet-created activity, before setup() runs onCreate, so it is
        // in place when the activity is created and when the dialogs inflate their layouts.
        controller.get().setTheme(R.style.AppTheme);
        FragmentManager fragments = controller.setup().get().getSupportFragmentManager();
        // Records each callback as it fires; the closing comparison with "[lock, tip]" fails on
        // any extra callback (home, both), a missing one or a wrong order.
        List<String> heard = new ArrayList<>();

        SetWallpaperDialog target = SetWallpaperDialog.show(fragments, new SetWallpaperDialog.OnWallpaperTargetListener() {
            @Override
            public void onHomeSelected() {
                heard.add("home");
            }

            @Override
            public void onLockSelected() {
                heard.add("lock");
            }

            @Override
            public void onHomeAndLockSelected() {
                heard.add("both");
            }
        });
        // Runs the pending fragment transaction so the dialog is shown and getDialog() has a view
        // to search before the click.
        StartApp.settle();
        target.getDialog().findViewById(R.id.ll_lock_set_as_wallpaper).performClick();
        StartApp.settle();
        // A null lookup by the dialog's tag shows the click also dismissed it.
        assertNull(fragments.findFragmentByTag("SetWallpaperDialog"));

        FingerTipDialog tip = FingerTipDialog.show(fragments);
        // The listener is attached after show() but before the click, which is all the click
        // needs.
        tip.setListener(() -> heard.add("tip"));
        StartApp.settle();
        tip.getDialog().findViewById(R.id.tv_ok).performClick();
        StartApp.settle();
        assertNull(fragments.findFragmentByTag("FingerTipDialog"));

        assertEquals("[lock, tip]", heard.toString());
    }
}
