/*
 * Exercises the lock service through LockService, which hands the service the start intents
 * Robolectric only records. Overlay permission is granted and the service is started from the
 * app's start intent. A screen-off broadcast must then add a ScreenLockViewFrameLayout to the
 * window manager only when the lock switch is on. The tests check the clock, date and day name
 * against the current time, video playback on the lock view's surface, and that a right swipe
 * removes the view and finishes the FingerprintBaseActivity keyguard. They also cover the explicit
 * show and hide extras and time-tick updates across time zones. Helpers read the clock digit by
 * digit and fake taps and drags.
 */
package com.welvelio.wallpaper.ui.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.activity.FingerprintBaseActivity;
import com.welvelio.wallpaper.ui.activity.MainActivity;
import com.welvelio.wallpaper.ui.view.MainView;
import com.welvelio.wallpaper.ui.view.screenview.ScreenLockViewFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

    private Application app;
    private LockService service;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted before the service starts, since the lock view is added as
        // a window over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        // Takes the start intent the app sent on launch; setup fails if there is none.
        service = LockService.startedByApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void switchOnThenScreenOffShowsLockViewWithClockDateAndChosenVideo() throws Exception {
        File video = new File(app.getFilesDir(), "lock.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file only has to exist; playback info comes from the media info provider below,
            // not from these bytes.
            out.write(new byte[16]);
        }
        // What the detail screen stores when a video is set as Lock.
        AppPrefs.setLockScreenViewBgPath(video.getAbsolutePath());
        AppPrefs.setLockScreenViewBgType(2);
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        MainActivity main = openPersonalityTab();
        // The switch starts off and overlay permission is already granted, so one tap turns it on.
        click(main.findViewById(R.id.ll_screen_lock));
        assertTrue(AppPrefs.isSwitchLockScreen());
        // Taken before the screen goes off, so the shown time is this one or later; assertNow
        // allows for a minute turning in between.
        Date shown = new Date();
        service.screenOff();

        ScreenLockViewFrameLayout lockView = LockService.lockView();
        assertTrue(lockView.isShown());
        // The pager opens on page 1, with the password page (getLeftView) at page 0 to its left.
        assertEquals(1, lockView.getScreenViewpager().getCurrentItem());
        assertTrue(lockView.findViewById(R.id.hour_time).isShown());
        assertNow("HH:mm", clock(lockView), shown);
        assertNow("MMMM dd,yyyy", text(lockView, R.id.month), shown);
        assertNow("EEEE", text(lockView, R.id.week), shown);

        MainView mainView = lockView.findViewById(R.id.main_view);
        assertTrue(mainView.isShown());
        // With a video background the main view shows and the plain background view is hidden.
        assertFalse(lockView.findViewById(R.id.background).isShown());
        // The surface appears, and the video plays.
        ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) mainView.getHolder();
        // Iterates over a copy, so a callback that changes the holder's callback list during
        // surfaceCreated cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        StartApp.settle();
        // Exactly one player is created, and it plays the stored file.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(video.getAbsolutePath()), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void slideWithoutPasswordUnlocks() throws Exception {
        AppPrefs.setSwitchLockScreen(true);
        service.screenOff();
        // With the switch on, screen off also starts FingerprintBaseActivity, which is then built
        // from that very intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerprintBaseActivity.class.getName(), next.getComponent().getClassName());
        Activity keyguard = Robolectric.buildActivity(FingerprintBaseActivity.class, next).setup().get();

        // A right swipe moves toward page 0; with no password set, this unlocks, and the lock view
        // sends the service exactly one intent, which deliver hands on.
        swipeRight(LockService.lockView().getScreenViewpager());
        assertEquals(1, service.deliver());
        assertTrue(LockService.lockViews().isEmpty());
        // Finishing comes after later looper work, so the test settles up to 40 times before
        // checking.
        for (int i = 0; i < 40 && !keyguard.isFinishing(); i++) {
            StartApp.settle();
        }
        assertTrue(keyguard.isFinishing());
    }

    @Test
    public void switchOffThenScreenOffShowsNothing() throws Exception {
        // The switch starts on, so the tap turns it off.
        AppPrefs.setSwitchLockScreen(true);
        MainActivity main = openPersonalityTab();
        click(main.findViewById(R.id.ll_screen_lock));
        assertFalse(AppPrefs.isSwitchLockScreen());
        service.screenOff();
        assertTrue(LockService.lockViews().isEmpty());
        // Screen off must start no keyguard activity either.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void showAndHideExtrasShowAndRemoveTheLockView() throws Exception {
        // startService is only recorded here; deliver passes the intent with its extra to the
        // service.
        app.startService(new Intent(app, WallpaperService.class).putExtra("show_screen_viewpager", true));
        service.deliver();
        assertTrue(LockService.lockView().isShown());
        assertEquals(1, LockService.lockView().getScreenViewpager().getCurrentItem());

        app.startService(new Intent(app, WallpaperService.class).putExtra("hide_screen_viewpager", true));
        service.deliver();
        assertTrue(LockService.lockViews().isEmpty());
    }

    @Test
    public void clockAndDateFollowTimeTicks() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The same instant reads 26 hours apart in these two zones. For example, 10:00 UTC is
            // 22:00 on the day before in GMT-12 and 00:00 on the day after in GMT+14, so both the
            // hour and the date must change.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            AppPrefs.setSwitchLockScreen(true);
            service.screenOff();
            View lockView = LockService.lockView();
            String date = text(lockView, R.id.month);

            // 26 hours later on the wall clock: another hour and another day.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
            Date tick = new Date();
            // On the tick the lock view redraws its clock and date, which must follow the new
            // default zone.
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            StartApp.settle();
            assertNotEquals(date, text(lockView, R.id.month));
            assertNow("HH:mm", clock(lockView), tick);
            assertNow("MMMM dd,yyyy", text(lockView, R.id.month), tick);
            assertNow("EEEE", text(lockView, R.id.week), tick);
        } finally {
            // Restores the JVM-wide default so later tests see the usual zone.
            TimeZone.setDefault(zone);
        }
    }

    /** The text shows the time of {@code since} or of now (a minute may turn in between). */
    private static void assertNow(String pattern, String text, Date since) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // For example, if since is 12:59:59.9 and the view already shows 13:00, the first format
        // gives 12:59, so the text is compared with the current time instead.
        if (!text.equals(format.format(since))) {
            assertEquals(format.format(new Date()), text);
        }
    }

    private MainActivity openPersonalityTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of tl_main holds the tabs; index 2 is the third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        StartApp.settle();
        return main;
    }

    /** A finger drags the pager from left to right, towards the page before. */
    private static void swipeRight(View pager) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        // The drag runs at mid height, x going 20, 70 … 270 in 50 px steps, 10 ms apart, and the
        // finger lifts at 60 ms.
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 50, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 270, y, 0));
        StartApp.settle();
    }

    private static String clock(View lockView) {
        // The hour and minute groups hold one TextView per digit, so joining them gives "HH:mm" to
        // compare with the formatter.
        ViewGroup hour = lockView.findViewById(R.id.hour_time);
        ViewGroup minute = lockView.findViewById(R.id.minute_time);
        return digits(hour) + ":" + digits(minute);
    }

    private static String digits(ViewGroup clock) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < clock.getChildCount(); i++) {
            text.append(((TextView) clock.getChildAt(i)).getText());
        }
        return text.toString();
    }

    private static String text(View lockView, int id) {
        return ((TextView) lockView.findViewById(id)).getText().toString();
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run. */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        StartApp.settle();
    }
}
