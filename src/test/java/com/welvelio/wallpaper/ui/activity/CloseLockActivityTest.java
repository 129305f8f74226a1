/*
 * Checks that the set-up button of the close-lock screen starts the system security settings and
 * finishes the screen.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.provider.Settings;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloseLockActivityTest {

    @Test
    public void setUpOpensTheSystemLockSettingsAndCloses() throws Exception {
        CloseLockActivity activity = Robolectric.buildActivity(CloseLockActivity.class).setup().get();
        activity.findViewById(R.id.tv_set_up).performClick();
        // Settling runs what the tap posted before the started intent and the finishing flag are
        // read.
        StartApp.settle();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, settings.getAction());
        // The screen finishes as well as starting the settings, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }
}
