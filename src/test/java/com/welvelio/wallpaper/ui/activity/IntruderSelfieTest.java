/*
 * Tests the intruder selfie feature across the lock service and three screens. screenOff sends a
 * screen-off broadcast to a WallpaperService and takes the password view from the last window it
 * added; enter presses keypad keys by their digit labels. Photos and rows come either from the
 * lock view, using the shadow front camera, or from savePhoto writing them directly. Every check
 * rereads the greenDAO table through rows(). FindIntrudersActivity, IntruderSelfieActivity and
 * ShowIntruderImageActivity are opened from the intents the app starts, and most waits are bounded
 * polls of StartApp.settle.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.db.IntruderRepository;
import com.welvelio.wallpaper.db.greendao.gen.IntruderEntityDao;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.ui.service.WallpaperService;
import com.welvelio.wallpaper.ui.view.screenview.ScreenLockViewFrameLayout;
import com.welvelio.wallpaper.ui.view.screenview.ScreenLockViewWithPassWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Intruder selfie: the lock view photographs a second wrong PIN with the front camera, the photo
 * is shown after unlock, listed by date, paged through, deleted one by one or all at once.
 */
@RunWith(RobolectricTestRunner.class)
public class IntruderSelfieTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both savePhoto and the lock view's photo must land in this folder, as the first and clearing
     * tests check.
     */
    private final File intruderDir = new File(app.getFilesDir(), "intruder");
    /**
     * screenOff creates the service once and then reuses it. Later screen-off broadcasts and the
     * intents passed on by deliverStartedServices therefore reach the same instance.
     */
    private WallpaperService service;

    /**
     * A PIN set, a back camera 0 and a front camera 1. The database stays open across the tests
     * of this JVM (a singleton), so each starts from an empty table.
     */
    @Before
    public void setUp() {
        dao().deleteAll();
        AppPrefs.setDefaultKeypadType(0);
        // 1234 is the right PIN that tests unlock with; every other PIN entered here is wrong.
        AppPrefs.setNumberPassword("1234");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 1 faces front, and the first test expects that id to be opened.
        ShadowCamera.addCameraInfo(1, front);
    }

    @Test
    public void secondWrongPinTakesFrontCameraPhotoWithRow() throws Exception {
        StubServer server = StubServer.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0);
            // Child 0 of the TabLayout holds the tab views; index 2 is the third tab, which holds
            // the intruder selfie row.
            tabs.getChildAt(2).performClick();
            StartApp.settle();
            // Tapping the row turns the switch on, as the assertion after the finally block
            // checks.
            main.findViewById(R.id.ll_intruder_selfie).performClick();
        } finally {
            // The server is needed only while the main screen loads.
            server.stop();
        }
        assertTrue(AppPrefs.isIntruderSelfie());

        ScreenLockViewWithPassWord lock = screenOff();
        enter(lock, "1111");
        // The first wrong PIN shows the warning but takes no photo.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.iv_warn).getVisibility());
        assertTrue(rows().isEmpty());
        enter(lock, "2222");
        // The second wrong PIN takes one photo; its row is stored later, so it is polled for.
        waitForRows(1);

        IntruderEntity row = rows().get(0);
        File photo = new File(row.getFilePath());
        assertEquals(intruderDir, photo.getParentFile());
        assertTrue(photo.length() > 0);
        // A new photo is stored with the read flag "unread".
        assertEquals("unread", row.getReadFlag());
        // ShadowCamera records the last opened id, and 1 is the front camera set up in setUp.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void unlockShowsPhotoMessageAndTimeAndMarksItRead() throws Exception {
        // The switch is set directly here instead of through the main screen.
        AppPrefs.setIntruderSelfie(true);
        ScreenLockViewWithPassWord lock = screenOff();
        enter(lock, "1111");
        enter(lock, "2222");
        waitForRows(1);
        // The right PIN unlocks, and the app then starts FindIntrudersActivity.
        enter(lock, "1234");

        FindIntrudersActivity find = (FindIntrudersActivity) StartApp.start(nextStarted(FindIntrudersActivity.class));
        ImageView image = find.findViewById(R.id.iv_intruder);
        // Polls until the photo is drawn and the row has been marked read.
        for (int i = 0; i < 40 && (image.getDrawable() == null || !"read".equals(rows().get(0).getReadFlag())); i++) {
            StartApp.settle();
        }
        IntruderEntity row = rows().get(0);
        assertEquals("read", row.getReadFlag());
        assertNotNull(image.getDrawable());
        assertEquals("Someone tried to unlock Phone", text(find, R.id.tv_lock_app));
        // The time shown is the row's dateTaken formatted to the minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(row.getDateTaken())),
                text(find, R.id.tv_time));
    }

    @Test
    public void deleteInPagerRemovesFileAndRow() throws Exception {
        IntruderEntity photo = savePhoto(System.currentTimeMillis());
        IntruderSelfieActivity selfies = Robolectric.buildActivity(IntruderSelfieActivity.class).setup().get();
        // Child 0 is the day header, so child 1 is the only photo.
        shownList(selfies).getChildAt(1).performClick();
        Intent shown = shadowOf(selfies).getNextStartedActivity();
        ShowIntruderImageActivity pager = (ShowIntruderImageActivity) StartApp.start(shown);
        StartApp.settle();

        pager.findViewById(R.id.rv_delete).performClick();
        for (int i = 0; i < 40 && !pager.isFinishing(); i++) {
            StartApp.settle();
        }
        // A layout before the screen goes (a photo that ends loading) measures the emptied pager.
        pager.findViewById(R.id.viewpager).requestLayout();
        StartApp.settle();

        assertFalse(new File(photo.getFilePath()).exists());
        assertTrue(rows().isEmpty());
        assertTrue(pager.isFinishing());

        // Once the pager's result code and intent reach the list screen, the list screen must show
        // its empty panel.
        shadowOf(selfies).receiveResult(shown, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        for (int i = 0; i < 40 && selfies.findViewById(R.id.ll_no_intruder).getVisibility() != View.VISIBLE; i++) {
            StartApp.settle();
        }
        assertEquals(View.VISIBLE, selfies.findViewById(R.id.ll_no_intruder).getVisibility());
    }

    @Test
    public void clearDeletesAllPhotosAndRows() throws Exception {
        long now = System.currentTimeMillis();
        // Three photos one second apart, all on the same day.
        savePhoto(now - 2000);
        savePhoto(now - 1000);
        savePhoto(now);
        IntruderSelfieActivity selfies = Robolectric.buildActivity(IntruderSelfieActivity.class).setup().get();
        shownList(selfies);

        // The toolbar's option item clears every photo at once.
        shadowOf(selfies).clickMenuItem(R.id.option);
        for (int i = 0; i < 60 && selfies.findViewById(R.id.ll_no_intruder).getVisibility() != View.VISIBLE; i++) {
            StartApp.settle();
        }

        assertTrue(rows().isEmpty());
        // Clearing removes the intruder folder itself, not only the files in it.
        assertFalse(intruderDir.exists());
        assertEquals(View.VISIBLE, selfies.findViewById(R.id.ll_no_intruder).getVisibility());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the switch off no photo is taken; with it on, one photo a showing however many wrong
     * entries follow, and the next showing takes a new one.
     */
    @Test
    public void photoOnlyWithSwitchOnAndOncePerShowing() throws Exception {
        // The first part runs with the switch as left by setUp, which does not set it.
        ScreenLockViewWithPassWord lock = screenOff();
        enter(lock, "1111");
        enter(lock, "2222");
        // Polls for 1000 ms, which at 150 ms a settle is seven settles, leaving time for a photo
        // to appear if one were taken.
        settleFor(1000);
        assertTrue(rows().isEmpty());
        enter(lock, "1234");
        settleFor(300);
        // The unlock's start intents go to the service before the next showing.
        deliverStartedServices();

        AppPrefs.setIntruderSelfie(true);
        lock = screenOff();
        // Four wrong PINs in one showing still give a single row.
        for (String pin : Arrays.asList("1111", "2222", "3333", "4444")) {
            enter(lock, pin);
        }
        waitForRows(1);
        settleFor(1000);
        assertEquals(1, rows().size());
        enter(lock, "1234");
        settleFor(300);
        deliverStartedServices();

        lock = screenOff();
        enter(lock, "1111");
        enter(lock, "2222");
        // A new showing takes a second photo on its second wrong PIN.
        waitForRows(2);
    }

    /** The intruder screen closes at once when the photo file is gone, and with a toast when its row is gone. */
    @Test
    public void findIntrudersClosesWithoutFileOrRow() throws Exception {
        IntruderEntity noFile = savePhoto(System.currentTimeMillis());
        // With the file removed and the row kept, the screen is already finishing when setup
        // returns.
        new File(noFile.getFilePath()).delete();
        FindIntrudersActivity.start(app, noFile, app.getPackageName());
        assertTrue(StartApp.start(nextStarted(FindIntrudersActivity.class)).isFinishing());

        dao().deleteAll();
        // The row is saved and then deleted again, so only the file remains.
        IntruderEntity noRow = savePhoto(System.currentTimeMillis());
        dao().deleteAll();
        FindIntrudersActivity.start(app, noRow, app.getPackageName());
        Activity find = StartApp.start(nextStarted(FindIntrudersActivity.class));
        for (int i = 0; i < 40 && !find.isFinishing(); i++) {
            StartApp.settle();
        }
        assertTrue(find.isFinishing());
        // The missing row ends the screen only after some settling, with this toast.
        assertEquals("No intruder photo", ShadowToast.getTextOfLatestToast());
    }

    /** A new photo while the intruder screen is on top replaces the one it shows. */
    @Test
    public void findIntrudersOnTopShowsTheNewPhoto() throws Exception {
        long now = System.currentTimeMillis();
        FindIntrudersActivity.start(app, savePhoto(now - 60000), app.getPackageName());
        ActivityController<FindIntrudersActivity> find =
                Robolectric.buildActivity(FindIntrudersActivity.class, nextStarted(FindIntrudersActivity.class)).setup();
        for (int i = 0; i < 40 && !"read".equals(rows().get(0).getReadFlag()); i++) {
            StartApp.settle();
        }
        IntruderEntity second = savePhoto(now);
        FindIntrudersActivity.start(app, second, app.getPackageName());
        // The second start reaches the open screen as a new intent. The screen then marks the new
        // row read and shows its time.
        find.newIntent(nextStarted(FindIntrudersActivity.class));
        for (int i = 0; i < 40 && !"read".equals(rows().get(1).getReadFlag()); i++) {
            StartApp.settle();
        }
        assertEquals("read", rows().get(1).getReadFlag());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(now)),
                text(find.get(), R.id.tv_time));
    }

    /** Newest first, one header a day; an empty table shows the empty panel. */
    @Test
    public void listGroupsByDayNewestFirstAndShowsEmptyPanel() throws Exception {
        IntruderSelfieActivity empty = Robolectric.buildActivity(IntruderSelfieActivity.class).setup().get();
        for (int i = 0; i < 40 && empty.findViewById(R.id.ll_no_intruder).getVisibility() != View.VISIBLE; i++) {
            StartApp.settle();
        }
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_intruder).getVisibility());

        long now = System.currentTimeMillis();
        // One day before now, in milliseconds.
        long dayBefore = now - 24 * 3600 * 1000L;
        savePhoto(dayBefore);
        savePhoto(now);
        savePhoto(now - 1000);
        RecyclerView list = shownList(Robolectric.buildActivity(IntruderSelfieActivity.class).setup().get());

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Expected order: today's header, the two photos from today newest first, then the earlier
        // day's header and its photo. Headers show the day; photos show the minute.
        List<String> expected = Arrays.asList(day.format(new Date(now)), minute.format(new Date(now)),
                minute.format(new Date(now - 1000)), day.format(new Date(dayBefore)), minute.format(new Date(dayBefore)));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Headers and photos alike show their text in tv_time.
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_time)).getText().toString());
        }
        assertEquals(expected, shown);
    }

    /**
     * Deleting the middle of three photos steps back one page and keeps the pages' tap listener;
     * a photo whose file is already gone keeps its row and the pager stays.
     */
    @Test
    public void pagerMiddleDeleteStepsBackKeepsTapsAndMissingFileKeepsRow() throws Exception {
        long now = System.currentTimeMillis();
        IntruderEntity oldest = savePhoto(now - 2000);
        IntruderEntity middle = savePhoto(now - 1000);
        IntruderEntity newest = savePhoto(now);
        // Row 0 is today's header and row 1 the newest photo, so row 2, the middle photo, opens at
        // page 2 of 3.
        ShowIntruderImageActivity pager = openPager(2);
        assertEquals("Wallpaper -- 2/3", text(pager, R.id.tv_title));

        // Deleting page 2 leaves two photos and moves to the first, index 0, rather than staying
        // at index 1.
        deleteUntilTitle(pager, "Wallpaper -- 1/2");
        assertEquals("Wallpaper -- 1/2", text(pager, R.id.tv_title));
        assertFalse(new File(middle.getFilePath()).exists());
        assertEquals(2, rows().size());
        ViewPager pages = pager.findViewById(R.id.viewpager);
        assertEquals(0, pages.getCurrentItem());
        // There is no bar animation before the tap; tapping the page's photo starts one, which
        // shows the tap listener survived the delete.
        assertNull(pager.findViewById(R.id.ll_bar).getAnimation());
        pages.getChildAt(0).findViewById(R.id.pv_item_vp_activity_big_pic).performClick();
        assertNotNull(pager.findViewById(R.id.ll_bar).getAnimation());

        // Page 0 now shows the newest photo; its file is removed first, so the delete fails.
        new File(newest.getFilePath()).delete();
        pager.findViewById(R.id.rv_delete).performClick();
        for (int i = 0; i < 40 && !"Delete failed".equals(ShadowToast.getTextOfLatestToast()); i++) {
            StartApp.settle();
        }
        assertEquals("Delete failed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows().size());
        // The oldest photo is untouched and the pager stays open.
        assertTrue(new File(oldest.getFilePath()).exists());
        assertFalse(pager.isFinishing());
    }

    @Test
    public void pagerDeletingFirstThenLastHandsBackBothIds() throws Exception {
        long now = System.currentTimeMillis();
        IntruderEntity older = savePhoto(now - 1000);
        IntruderEntity newer = savePhoto(now);
        // Row 1 is the newer photo, the first page of two.
        ShowIntruderImageActivity pager = openPager(1);
        assertEquals("Wallpaper -- 1/2", text(pager, R.id.tv_title));

        // After the first delete one page remains, and deleting it too finishes the pager.
        deleteUntilTitle(pager, "Wallpaper -- 1/1");
        pager.findViewById(R.id.rv_delete).performClick();
        for (int i = 0; i < 40 && !pager.isFinishing(); i++) {
            StartApp.settle();
        }
        // The result lists both deleted ids under "data", compared as a set so their order does
        // not matter.
        assertEquals(new HashSet<>(Arrays.asList(older.getIntruderId(), newer.getIntruderId())),
                new HashSet<>(shadowOf(pager).getResultIntent().getStringArrayListExtra("data")));
    }

    private static IntruderEntityDao dao() {
        return DatabaseManager.getInstance().daoSession.getIntruderEntityDao();
    }

    /** The rows as stored (the session's cached entities are dropped first). */
    private static List<IntruderEntity> rows() {
        // detachAll empties the session's identity scope, so loadAll builds entities from the
        // stored rows, including changes made elsewhere.
        dao().detachAll();
        return dao().loadAll();
    }

    private static void waitForRows(int count) throws InterruptedException {
        // Polls up to 60 times, then asserts the exact count, so extra rows also fail.
        for (int i = 0; i < 60 && rows().size() < count; i++) {
            StartApp.settle();
        }
        assertEquals(count, rows().size());
    }

    private static void settleFor(long millis) throws InterruptedException {
        // Adds 150 per settle: 1000 gives seven settles and 300 gives two.
        for (long waited = 0; waited < millis; waited += 150) {
            StartApp.settle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A photo as the lock view saves it: a JPEG in filesDir/intruder and its row. */
    private IntruderEntity savePhoto(long dateTaken) throws Exception {
        intruderDir.mkdirs();
        // The file is named package name, underscore, dateTaken, then .jpg, so photos taken at
        // different times never collide.
        File photo = new File(intruderDir, app.getPackageName() + "_" + dateTaken + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4x4 bitmap gives a small JPEG that is not empty.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        IntruderEntity e = new IntruderEntity();
        // The absolute path also serves as the row's id, which the pager hands back in its result.
        e.setIntruderId(photo.getAbsolutePath());
        e.setIntruderPackageName(app.getPackageName());
        e.setTitle("Phone");
        e.setFilePath(photo.getAbsolutePath());
        e.setFileSize(photo.length());
        e.setAlbumName("intruder");
        e.setDateModify(dateTaken);
        e.setDateTaken(dateTaken);
        e.setReadFlag("unread");
        // blockingFirst waits for the first item from the repository's Observable.
        new IntruderRepository(DatabaseManager.getInstance().daoSession).saveIntruder(e).blockingFirst();
        return e;
    }

    /** Opens the intruder screen and, from its list, the pager at the photo in the given row. */
    private static ShowIntruderImageActivity openPager(int row) throws InterruptedException {
        IntruderSelfieActivity selfies = Robolectric.buildActivity(IntruderSelfieActivity.class).setup().get();
        // Rows count header children too, as in openPager's callers.
        shownList(selfies).getChildAt(row).performClick();
        ShowIntruderImageActivity pager = (ShowIntruderImageActivity) StartApp.start(shadowOf(selfies).getNextStartedActivity());
        StartApp.settle();
        return pager;
    }

    /** Taps delete in the pager and waits until its title reads the given text. */
    private static void deleteUntilTitle(Activity pager, String title) throws InterruptedException {
        pager.findViewById(R.id.rv_delete).performClick();
        for (int i = 0; i < 40 && !title.equals(text(pager, R.id.tv_title)); i++) {
            StartApp.settle();
        }
    }

    /** Waits for the list of the intruder screen to be filled and laid out. */
    private static RecyclerView shownList(IntruderSelfieActivity selfies) throws InterruptedException {
        RecyclerView list = selfies.findViewById(R.id.rv);
        // Polls until an adapter is set and every item has a child view, so the whole list is laid
        // out.
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getChildCount() < list.getAdapter().getItemCount()); i++) {
            StartApp.settle();
        }
        return list;
    }

    /**
     * Screen off with the lock switch on: the service shows its lock view; the user swipes to the
     * password page.
     */
    private ScreenLockViewWithPassWord screenOff() throws InterruptedException {
        // Overlay drawing and the lock switch are both set before the broadcast, so the service
        // shows its lock window.
        ShadowSettings.setCanDrawOverlays(true);
        AppPrefs.setSwitchLockScreen(true);
        if (service == null) {
            service = Robolectric.buildService(WallpaperService.class).create().get();
        }
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        StartApp.settle();
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // The window added last is taken as the lock frame.
        ScreenLockViewFrameLayout frame = (ScreenLockViewFrameLayout) views.get(views.size() - 1);
        // Item 0 of the frame's pager is the password page that getLeftView returns.
        frame.getScreenViewpager().setCurrentItem(0);
        StartApp.settle();
        return frame.getScreenViewpager().getLeftView();
    }

    /** Hands the service the start intents the app sent it (the unlock's hide_screen_viewpager). */
    private void deliverStartedServices() {
        // Takes every start intent recorded for the application and passes each to onStartCommand
        // with flags 0 and start id 1.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            service.onStartCommand(intent, 0, 1);
        }
        // Runs the main-looper work that onStartCommand queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the number keys labelled with the digits of pin, then lets a wrong entry's shake end. */
    private static void enter(ScreenLockViewWithPassWord lock, String pin) {
        ViewGroup keys = lock.findViewById(R.id.touch_keypad);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                View key = keys.getChildAt(i);
                // A key is a ViewGroup whose first child is a TextView showing the digit. A digit
                // with no such key is passed over without error.
                if (key instanceof ViewGroup && ((ViewGroup) key).getChildAt(0) instanceof TextView
                        && ((TextView) ((ViewGroup) key).getChildAt(0)).getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                    break;
                }
            }
        }
        // Advances the main looper by 500 ms, as the javadoc describes for a wrong entry's shake.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The next activity the app started of the given class, skipping others (the keyguard one). */
    private Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            // A null means nothing has started yet, so the loop settles. An intent of another
            // class is consumed and dropped. Both cases count toward the 40 tries.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                StartApp.settle();
            } else if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }
}
