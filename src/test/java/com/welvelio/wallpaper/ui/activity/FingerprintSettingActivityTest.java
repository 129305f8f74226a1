/*
 * Tests the fingerprint settings screen: turning fingerprint unlock on with and without an
 * enrolled finger or any reader, and turning it off through DisablePasswordActivity. Each test
 * sets the fingerprint shadow's hardware and finger count first. It opens the screen through open,
 * which closes the first tip with Back, and taps through click so a settle follows each tap.
 * Results are read from the AppPrefs flags for fingerprint use, switch and real enable, from the
 * started intents, and from the tip dialog found by its tag.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FingerprintSettingActivityTest {

    private Application app;
    private ShadowFingerprintManager fingerprints;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shadow reports no reader and no finger until a test sets them; each test sets only
        // what it needs.
        fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    @Test
    public void unlockWithAnEnrolledFingerTurnsFingerprintUnlockOn() throws Exception {
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        FingerprintSettingActivity activity = open();
        click(activity.findViewById(R.id.ll_unlock));
        assertTrue(AppPrefs.isUseFingerPrint());
        assertTrue(AppPrefs.isFingerprintSwitch());
        assertTrue(AppPrefs.isReallyFingerPrintEnable());
    }

    @Test
    public void unlockWithNoEnrolledFingerOpensTheFingerprintSettingsAndRechecksOnReturn() throws Exception {
        fingerprints.setIsHardwareDetected(true);
        // Fingerprint unlock was on, but the finger has since been removed from the device.
        AppPrefs.setUseFingerPrint(true);
        AppPrefs.setFingerprintSwitch(true);
        FingerprintSettingActivity activity = open();
        click(activity.findViewById(R.id.ll_unlock));

        // With a reader but no finger, the tap starts the system settings for a result and turns
        // the switch off before the user comes back.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.settings", settings.intent.getComponent().getPackageName());
        assertEquals(43536, settings.requestCode);
        assertFalse(AppPrefs.isFingerprintSwitch());
        // Back from the settings with no finger enrolled.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertFalse(AppPrefs.isUseFingerPrint());
    }

    @Test
    public void fingerEnrolledInTheSettingsTurnsFingerprintUnlockOnOnReturn() throws Exception {
        fingerprints.setIsHardwareDetected(true);
        FingerprintSettingActivity activity = open();
        // No finger is enrolled when unlock is tapped, so the screen sends the user to the system
        // settings.
        click(activity.findViewById(R.id.ll_unlock));
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();

        // The finger is enrolled while the settings are open, so the return turns unlock on even
        // with RESULT_CANCELED. Together with the previous test, this shows the outcome follows
        // the finger count, not the result code.
        fingerprints.setDefaultFingerprints(1);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(AppPrefs.isUseFingerPrint());
        assertTrue(AppPrefs.isFingerprintSwitch());
    }

    @Test
    public void unlockWithoutHardwareShowsTheTipWhoseButtonClosesTheScreen() throws Exception {
        // No setIsHardwareDetected here, so the shadow reports no reader. The tap clears the saved
        // use flag and shows the tip again, and the tip's OK button finishes the screen.
        AppPrefs.setUseFingerPrint(true);
        FingerprintSettingActivity activity = open();
        click(activity.findViewById(R.id.ll_unlock));
        StartApp.settle();
        assertFalse(AppPrefs.isUseFingerPrint());
        click(tip(activity).getDialog().findViewById(R.id.tv_ok));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelAsksForAFingerThatTurnsFingerprintUnlockOff() throws Exception {
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        AppPrefs.setReallyFingerPrintEnable(true);
        AppPrefs.setUseFingerPrint(true);
        AppPrefs.setFingerprintSwitch(true);
        // Built without open, so no tip is closed before the cancel tap.
        FingerprintSettingActivity activity = Robolectric.buildActivity(FingerprintSettingActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_cancel));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisablePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Fingerprint", next.getStringExtra("disable_password_type"));

        // Building from the started intent carries the Fingerprint type across to the disable
        // screen.
        DisablePasswordActivity disable = Robolectric.buildActivity(DisablePasswordActivity.class, next).setup().get();
        // For the Fingerprint type the disable screen shows its finger prompt; one match turns use
        // off and finishes it.
        assertTrue(disable.findViewById(R.id.ll_finger).isShown());
        fingerprints.authenticationSucceeds();
        StartApp.settle();
        assertFalse(AppPrefs.isUseFingerPrint());
        assertTrue(disable.isFinishing());
    }

    @Test
    public void missedFingersWhenTurningOffShowThePasswordView() throws Exception {
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        AppPrefs.setUseFingerPrint(true);
        Intent intent = new Intent(app, DisablePasswordActivity.class).putExtra("disable_password_type", "Fingerprint");
        DisablePasswordActivity disable = Robolectric.buildActivity(DisablePasswordActivity.class, intent).setup().get();
        View passwordView = disable.findViewById(R.id.screen_view);
        // It takes two misses before the password view appears as the other way to turn unlock
        // off.
        fingerprints.authenticationFails();
        StartApp.settle();
        assertFalse(passwordView.isShown());
        fingerprints.authenticationFails();
        StartApp.settle();
        assertTrue(passwordView.isShown());
        assertTrue(AppPrefs.isUseFingerPrint());
        assertFalse(disable.isFinishing());
    }

    /** Opens the screen as a new user: the tip it shows first is closed with Back. */
    private static FingerprintSettingActivity open() throws InterruptedException {
        FingerprintSettingActivity activity = Robolectric.buildActivity(FingerprintSettingActivity.class).setup().get();
        StartApp.settle();
        // cancel() acts as Back on the dialog; settling runs the dismissal before the screen is
        // checked.
        tip(activity).getDialog().cancel();
        StartApp.settle();
        assertFalse(activity.isFinishing());
        return activity;
    }

    /**
     * Fails the test when no tip is showing under that tag.
     */
    private static DialogFragment tip(FingerprintSettingActivity activity) {
        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FingerTipDialog");
        assertNotNull(tip);
        return tip;
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run. */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        StartApp.settle();
    }
}
