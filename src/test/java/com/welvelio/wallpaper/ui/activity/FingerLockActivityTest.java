/*
 * Tests the fingerprint lock that LockService starts when the screen goes off, with the lock
 * switch, overlay permission and fingerprint unlock all on. setUp rebuilds the application's
 * fingerprint reader, enrolls one finger and gets the service from LockService.startedByApp.
 * screenOff then makes the service start FingerLockActivity, and the tests build that activity
 * from the started intent. The tests feed matches, misses or a bus event, then check that the
 * activity finishes and what lock views the service holds after deliver.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.ui.service.LockService;
import com.welvelio.wallpaper.ui.view.screenview.ScreenLockViewFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FingerLockActivityTest {

    private Application app;
    private ShadowFingerprintManager fingerprints;
    private LockService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // The app starts in a new process, which holds no fingerprint reader yet; a finger is
        // enrolled after that.
        WallpaperApplication.fingerprintIdentify = null;
        app.onCreate();
        fingerprints.setDefaultFingerprints(1);
        // The lock switch and fingerprint unlock are on, as the Personality tab and the
        // fingerprint screen leave them.
        AppPrefs.setSwitchLockScreen(true);
        AppPrefs.setReallyFingerPrintEnable(true);
        AppPrefs.setFingerprintSwitch(true);
        AppPrefs.setUseFingerPrint(true);
        // The service the tests drive directly through screenOff and deliver.
        service = LockService.startedByApp();
    }

    @Test
    public void screenOffBringsTheFingerprintLock() throws Exception {
        service.screenOff();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerLockActivity.class.getName(), next.getComponent().getClassName());
        // The fingerprint lock comes up instead of the service's own lock view, which stays
        // hidden.
        assertFalse(LockService.lockView().isShown());
    }

    @Test
    public void aMatchingFingerUnlocks() throws Exception {
        FingerLockActivity lock = screenOff();
        fingerprints.authenticationSucceeds();
        StartApp.settle();
        assertTrue(lock.isFinishing());
        // After deliver the service holds no lock views, so a match leaves nothing locked.
        service.deliver();
        assertTrue(LockService.lockViews().isEmpty());
    }

    @Test
    public void repeatedMissesSwitchToThePinLock() throws Exception {
        AppPrefs.setNumberPassword("1234");
        FingerLockActivity lock = screenOff();
        // Five misses finish the fingerprint lock; with a number password saved, the service's
        // lock view then shows on its first page.
        for (int i = 0; i < 5; i++) {
            fingerprints.authenticationFails();
            StartApp.settle();
        }
        assertTrue(lock.isFinishing());
        service.deliver();
        ScreenLockViewFrameLayout lockView = LockService.lockView();
        assertTrue(lockView.isShown());
        assertEquals(0, lockView.getScreenViewpager().getCurrentItem());
    }

    @Test
    public void busEvent1015FinishesIt() throws Exception {
        FingerLockActivity lock = screenOff();
        RxBus.getInstance().post(new Event(1015));
        // Settles up to 40 rounds of about 150 ms, about 6 s, for the bus event to reach the
        // activity.
        for (int i = 0; i < 40 && !lock.isFinishing(); i++) {
            StartApp.settle();
        }
        assertTrue(lock.isFinishing());
    }

    /** The screen goes off and the fingerprint lock the service starts comes up. */
    private FingerLockActivity screenOff() throws InterruptedException {
        service.screenOff();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Building from the intent the service started gives the activity what a real launch
        // would.
        FingerLockActivity lock = Robolectric.buildActivity(FingerLockActivity.class, next).setup().get();
        StartApp.settle();
        return lock;
    }
}
