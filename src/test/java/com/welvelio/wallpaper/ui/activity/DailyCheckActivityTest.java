/*
 * Tests the daily check-in screen's credit rules through AppPrefs: a first check-in, a refused
 * second one on the same day, the next day's amount, and the restart after day seven. Each test
 * opens a new screen through checkIn, which taps the button and settles, then reads credits, count
 * and the day check boxes. Moving the last check-in time back by DAY makes the next check-in count
 * as a later day. The asserted totals take credits and count as zero at the start of each test.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.dialog.CheckInSucessDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The seven-day check-in with the default check-in list "2,5,7,10,15,25,35" (no remote config here).
 */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckActivityTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void checkInAddsTheDaysCreditsTicksTheDayAndShowsTheDialog() throws Exception {
        DailyCheckActivity activity = checkIn();

        assertEquals(2, AppPrefs.getCredits());
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_day1)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_day2)).isChecked());
        // The success dialog is found by the tag "Exit", and its credits text names the amount
        // just added.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Exit");
        assertTrue(dialog instanceof CheckInSucessDialogFragment);
        TextView text = dialog.getDialog().findViewById(R.id.tv_get_credits);
        assertTrue(text.getText().toString().contains("2"));

        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        StartApp.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Exit"));
    }

    @Test
    public void secondCheckInOnTheSameDayIsRefused() throws Exception {
        DailyCheckActivity activity = checkIn();
        // A second tap on the same screen adds nothing, and neither does a fresh screen checking
        // in again on the same day.
        activity.findViewById(R.id.check_in).performClick();
        StartApp.settle();
        assertEquals(2, AppPrefs.getCredits());

        checkIn();
        assertEquals(2, AppPrefs.getCredits());
        assertEquals(1, AppPrefs.getCheckInCount());
    }

    @Test
    public void nextDayAddsTheNextAmount() throws Exception {
        checkIn();
        // Pushing the last check-in back one day lets the next check-in count as day two: 2 + 5 =
        // 7 credits.
        AppPrefs.setLastCheckInTime(AppPrefs.getLastCheckInTime() - DAY);

        DailyCheckActivity activity = checkIn();
        assertEquals(2 + 5, AppPrefs.getCredits());
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_day2)).isChecked());
    }

    @Test
    public void afterDaySevenTheCycleStartsAgain() throws Exception {
        AppPrefs.setCheckInCount(7);
        // With the count at 7 and a check-in already today, the screen shows day seven ticked and
        // the tap is refused, so credits stay at 0.
        AppPrefs.setLastCheckInTime(System.currentTimeMillis());
        DailyCheckActivity today = checkIn();
        assertTrue(((CheckBox) today.findViewById(R.id.cb_day7)).isChecked());
        assertEquals(0, AppPrefs.getCredits());

        // One day later the cycle wraps: the count goes back to 1 and day one's 2 credits are
        // added.
        AppPrefs.setLastCheckInTime(System.currentTimeMillis() - DAY);
        DailyCheckActivity nextDay = checkIn();
        assertEquals(2, AppPrefs.getCredits());
        assertEquals(1, AppPrefs.getCheckInCount());
        assertTrue(((CheckBox) nextDay.findViewById(R.id.cb_day1)).isChecked());
        assertFalse(((CheckBox) nextDay.findViewById(R.id.cb_day7)).isChecked());
    }

    /** Opens the check-in page and taps "check in". */
    private static DailyCheckActivity checkIn() throws InterruptedException {
        DailyCheckActivity activity = Robolectric.buildActivity(DailyCheckActivity.class).setup().get();
        activity.findViewById(R.id.check_in).performClick();
        StartApp.settle();
        return activity;
    }
}
