/*
 * Robolectric tests for the main screen: launching through the splash screen with a stub server
 * running, restoring the chosen tab, and showing an exit dialog on back. The chosen tab is saved
 * to AppPrefs.getLastPosition when the activity is destroyed, and a fresh MainActivity reads it
 * back. shownFragment finds the visible fragment in fl_container.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.fragment.PersionalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherRunsThroughSplashToMain() throws Exception {
        // Launching needs the stub server, and finally stops it even if the launch throws.
        StubServer server = StubServer.start();
        try {
            Activity shown = StartApp.launch();
            assertTrue(shown instanceof MainActivity);
        } finally {
            server.stop();
        }
    }

    @Test
    public void selectedTabShowsItsFragmentAndTitleAndIsRestored() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The first child of tl_main holds the tab views, and index 2 is the tab showing
        // PersionalFragment under the title Personality.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        StartApp.settle();

        assertEquals("Personality", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shownFragment(main) instanceof PersionalFragment);
        // Destroying the activity is what stores the last position, 2, for the next instance.
        controller.pause().stop().destroy();
        assertEquals(2, AppPrefs.getLastPosition());

        // A new instance with no saved state shows tab 2 again from AppPrefs.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Personality", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shownFragment(again) instanceof PersionalFragment);
    }

    @Test
    public void backShowsExitDialogWhoseButtonClosesTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        StartApp.settle();
        // The first back press does not finish the activity; it shows the dialog tagged
        // ExitAppDialog.
        assertFalse(main.isFinishing());

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ExitAppDialog");
        dialog.getDialog().findViewById(R.id.tv_sure).performClick();
        StartApp.settle();
        assertTrue(main.isFinishing());
    }

    private static Fragment shownFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Fragments that are hidden or placed outside fl_container are skipped, and null is
            // returned when none is visible.
            if (fragment.getId() == R.id.fl_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
