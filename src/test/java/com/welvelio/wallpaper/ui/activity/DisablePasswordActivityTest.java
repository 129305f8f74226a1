/*
 * Tests the screen that turns a lock off once the user proves who they are, once by number
 * password and once by fingerprint. The password test reaches the screen as a user does, from the
 * chooser's none row. It types a wrong code and then the right one on the keypad through
 * LockInput. It then checks that the saved password, mode, question and answer are cleared and
 * that the lock view no longer holds a keypad. The fingerprint test starts the screen directly
 * with the Fingerprint extra and reports a match through Robolectric's fingerprint shadow.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.view.screenview.LockInput;
import com.welvelio.wallpaper.ui.view.screenview.PasswordKeypadView;
import com.welvelio.wallpaper.ui.view.screenview.ScreenLockViewWithPassWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DisablePasswordActivityTest {

    @Test
    public void currentPasswordTurnsThePasswordOff() throws Exception {
        // With a password saved, the chooser's none row asks for it instead of only confirming.
        AppPrefs.setNumberPassword("1234");
        AppPrefs.setDefaultKeypadType(0);
        AppPrefs.setLockModeSelected("0_N");
        AppPrefs.setQuestion(0);
        AppPrefs.setAnswer("Rex");
        AppPrefs.setLockScreenModeDisable(false);
        ChoosePasswordViewActivity choose = Robolectric.buildActivity(ChoosePasswordViewActivity.class).setup().get();
        choose.findViewById(R.id.ll_cancel).performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals("Password", intent.getStringExtra("disable_password_type"));
        DisablePasswordActivity activity = (DisablePasswordActivity) StartApp.start(intent);
        PasswordKeypadView keypad = LockInput.find(activity.findViewById(R.id.screen_view), PasswordKeypadView.class);

        LockInput.type(keypad, "4321");
        // A wrong code shakes the keypad and leaves both the password and the screen in place.
        LockInput.waitForShake(keypad);
        assertFalse(activity.isFinishing());
        assertTrue(AppPrefs.hasPassword());

        LockInput.type(keypad, "1234");
        // Finishing comes after posted work runs, so this settles up to ten rounds of about 150 ms
        // each, about 1.5 s in all.
        for (int i = 0; i < 10 && !activity.isFinishing(); i++) {
            StartApp.settle();
        }
        assertTrue(activity.isFinishing());
        assertFalse(AppPrefs.hasPassword());
        assertTrue(AppPrefs.isLockScreenModeDisable());
        assertEquals("-1", AppPrefs.getLockModeSelected());
        assertEquals(-1, AppPrefs.getQuestion());
        assertEquals("", AppPrefs.getAnswer());

        // The lock view built after the password is cleared must offer no keypad.
        ScreenLockViewWithPassWord lockView = LockInput.showLockView();
        assertNull(LockInput.find(lockView, PasswordKeypadView.class));
    }

    @Test
    public void fingerprintScanGoesOnAfterTheScreenComesBack() throws Exception {
        // Shadow.extract gives the Robolectric shadow of the system FingerprintManager, which then
        // reports a reader, one enrolled finger and later a match.
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        AppPrefs.setUseFingerPrint(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisablePasswordActivity.class)
                .putExtra("disable_password_type", "Fingerprint");
        ActivityController<DisablePasswordActivity> disable = Robolectric.buildActivity(DisablePasswordActivity.class, intent).setup();

        // The pause and resume check that the fingerprint scan still takes a match once the screen
        // comes back.
        disable.pause().resume();
        fingerprints.authenticationSucceeds();
        StartApp.settle();
        assertFalse(AppPrefs.isUseFingerPrint());
        assertTrue(disable.get().isFinishing());
    }
}
