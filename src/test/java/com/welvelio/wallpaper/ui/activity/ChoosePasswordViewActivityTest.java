/*
 * Drives the lock-mode chooser screen by tapping its number, pattern and none rows. Each tap is
 * checked against the lock-mode flags saved in AppPrefs, the screen started next, the toast, and
 * which of the three icons carries the selected mark. The first test uses one activity throughout
 * and settles after each tap. The second keeps the controller, so a pause and resume make the
 * screen read a mode saved behind its back. assertTicked compares the resource each icon's
 * drawable was loaded from.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoosePasswordViewActivityTest {

    @Test
    public void numberAndPatternOpenTheThemePickerOfTheirKind() throws Exception {
        // With no lock mode saved yet, the none icon is the one ticked.
        ChoosePasswordViewActivity activity = Robolectric.buildActivity(ChoosePasswordViewActivity.class).setup().get();
        assertTicked(activity, R.id.iv_cancel);

        activity.findViewById(R.id.ll_number).performClick();
        assertTrue(AppPrefs.isLockScreenModeNumberPassword());
        assertFalse(AppPrefs.isLockScreenModePatternPassword());
        assertEquals(LockModeActivity.class.getName(), nextScreen(activity));
        // Settling runs what the tap posted before the next row is tapped on the same activity.
        StartApp.settle();

        activity.findViewById(R.id.ll_pattern).performClick();
        assertFalse(AppPrefs.isLockScreenModeNumberPassword());
        assertTrue(AppPrefs.isLockScreenModePatternPassword());
        assertEquals(LockModeActivity.class.getName(), nextScreen(activity));
        StartApp.settle();
    }

    @Test
    public void tickFollowsTheSavedModeAndNoneWithoutPasswordOnlyConfirms() throws Exception {
        ActivityController<ChoosePasswordViewActivity> controller =
                Robolectric.buildActivity(ChoosePasswordViewActivity.class).setup();
        ChoosePasswordViewActivity activity = controller.get();
        // With no password saved, the none row only confirms with a toast and starts no screen.
        activity.findViewById(R.id.ll_cancel).performClick();
        assertEquals(activity.getString(R.string.set_succeed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        StartApp.settle();

        AppPrefs.setLockModeSelected("1_N");
        // The mode is changed in AppPrefs while the screen is open; the pause and resume make it
        // pick the tick again, so "1_N" ticks the number icon.
        controller.pause().resume();
        assertTicked(activity, R.id.iv_number);
        AppPrefs.setLockModeSelected("1_P");
        controller.pause().resume();
        assertTicked(activity, R.id.iv_pattern);
        // An empty saved mode brings the tick back to the none icon.
        AppPrefs.setLockModeSelected("");
        controller.pause().resume();
        assertTicked(activity, R.id.iv_cancel);
    }

    private static String nextScreen(ChoosePasswordViewActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Throws a NullPointerException if the tap started nothing.
        return next.getComponent().getClassName();
    }

    /** Only the icon with this id shows the selected mark. */
    private static void assertTicked(ChoosePasswordViewActivity activity, int id) {
        for (int icon : new int[]{R.id.iv_cancel, R.id.iv_number, R.id.iv_pattern}) {
            // getCreatedFromResId is Robolectric's record of the resource a drawable came from, so
            // no bitmap compare is needed.
            int shown = shadowOf(((ImageView) activity.findViewById(icon)).getDrawable()).getCreatedFromResId();
            assertEquals(icon == id ? R.mipmap.icon_setting_sel : R.mipmap.icon_setting_uncheck, shown);
        }
    }
}
