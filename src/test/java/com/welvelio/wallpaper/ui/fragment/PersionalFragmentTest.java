/*
 * Robolectric tests for the rows of MainActivity's third tab. Each test builds the activity and
 * opens that tab, taps one row, and checks the intent, dialog or preference that results. The
 * share and rate rows must hand off the app's store page address. The lock screen row goes through
 * a hint dialog and the overlay-permission settings screen before the lock switch turns on. The
 * intruder selfie row asks for the camera, and a denial fed to the activity must end with the
 * app's details settings being opened.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rows of the Personality tab that hand the user on to other apps and system screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersionalFragmentTest {

    /**
     * Both the share text and the rate intent must carry this address; the package id at its end
     * is also the one the settings intents below point at.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.welvelio.wallpaper";

    private MainActivity main;

    @Before
    public void openPersonalityTab() throws Exception {
        // setup() takes the activity through create, start and resume, so its views, the tab
        // layout among them, exist before the tab is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(2).performClick();
        StartApp.settle();
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        click(R.id.ll_share_friends);
        // Read from the activity's record of started activities; the rate test reads the
        // application's record instead.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        click(R.id.ll_rate_app);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // No store app is installed here, so the page opens in the browser.
        assertEquals(STORE_LINK, store.getDataString());
    }

    @Test
    public void lockScreenRowAsksForTheOverlayPermissionThenSwitches() throws Exception {
        click(R.id.ll_screen_lock);
        // The hint dialog is looked up by the tag it is shown under; tv_cancel and tv_sure are its
        // two buttons.
        DialogFragment hint = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SimpleHintDialog");
        hint.getDialog().findViewById(R.id.tv_cancel).performClick();
        StartApp.settle();
        // Cancel must start nothing and must also remove the dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SimpleHintDialog"));

        click(R.id.ll_screen_lock);
        hint = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SimpleHintDialog");
        hint.getDialog().findViewById(R.id.tv_sure).performClick();
        StartApp.settle();
        // Confirming opens the system screen for granting overlay permission to this package, and
        // the switch stays off until that permission is granted.
        Intent overlay = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.welvelio.wallpaper", overlay.getDataString());
        assertFalse(AppPrefs.isSwitchLockScreen());

        // Robolectric now reports overlay permission as granted, so the next tap turns the switch
        // on.
        ShadowSettings.setCanDrawOverlays(true);
        click(R.id.ll_screen_lock);
        assertTrue(AppPrefs.isSwitchLockScreen());
    }

    @Test
    public void deniedCameraResultReachesTheFragmentWhichOpensTheAppSettings() throws Exception {
        click(R.id.ll_intruder_selfie);
        // The preference is already on before the camera request is answered.
        assertTrue(AppPrefs.isIntruderSelfie());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // The denial goes to the activity, not to the fragment, so the activity must pass the
        // result on for the settings screen to open.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        StartApp.settle();
        // That screen is started for a result, so it is taken from the for-result queue and not
        // from getNextStartedActivity.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.welvelio.wallpaper", settings.intent.getDataString());
    }

    /**
     * Taps the view with this id in the activity, then settles so the click's work has run before
     * anything is checked.
     */
    private void click(int id) throws InterruptedException {
        main.findViewById(id).performClick();
        StartApp.settle();
    }
}
