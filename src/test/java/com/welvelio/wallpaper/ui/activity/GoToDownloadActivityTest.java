/*
 * Tests the wallpaper detail screen, GoToDownloadActivity, against a local StubServer. Each test
 * builds a WallpaperBean with paper or video, opens the screen with the intent the list adapters
 * send, and taps its views. Downloads are followed through the Progress rows that DatabaseManager
 * keeps per URL; the helpers poll these until the status and the visible button agree. Setting a
 * wallpaper goes through SetWallpaperDialog and is checked in the WallpaperManager shadow and in
 * AppPrefs. Locked items are checked against the credit balance, and sharing against the chooser
 * intent.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.download.DownloadManager;
import com.welvelio.wallpaper.download.RequestFactory;
import com.welvelio.wallpaper.download.bean.Progress;
import com.welvelio.wallpaper.model.bean.WallpaperBean;
import com.welvelio.wallpaper.ui.dialog.SetWallpaperDialog;
import com.welvelio.wallpaper.ui.service.VideoWallpaperService;
import com.welvelio.wallpaper.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoToDownloadActivityTest {

    /**
     * A new server is started for every test. Its url() gives the addresses used here, and the
     * first test compares the size of a download with the file of the same name under
     * stubs/server/data.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        // ButterKnife takes clicks again only after a runnable it posts; run it before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void downloadShowsProgressSavesFileAndIsFoundAgain() throws Exception {
        // Lock 0 means the Download button starts the download without any credit check.
        WallpaperBean paper = paper(0, server.url("cdn/img/red.png"), 0);
        GoToDownloadActivity detail = open(paper);
        detail.findViewById(R.id.btn_goto_download).performClick();
        // As soon as the tap is handled, the button hides and the progress frame shows.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_goto_download).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_download).getVisibility());
        String file = awaitDownload(detail, paper);

        assertEquals(View.GONE, detail.findViewById(R.id.fl_download).getVisibility());
        // The file is saved directly in DownloadManager's folder, with the same byte count as
        // red.png under stubs/server/data.
        assertEquals(DownloadManager.getInstance().getFolder(), new File(file).getParent());
        assertEquals(new File("stubs/server/data/cdn/img/red.png").length(), new File(file).length());
        // Once finished, the progress text reads 100% and the same button is relabelled Set as
        // wallpaper.
        assertEquals("Download 100%", text(detail, R.id.tv_down_progress));
        assertEquals(detail.getString(R.string.set_as_paper), text(detail, R.id.btn_goto_download));

        // A second screen for the same item also offers Set as wallpaper at once. Tapping it opens
        // the dialog instead of downloading again.
        GoToDownloadActivity again = open(paper);
        assertEquals(detail.getString(R.string.set_as_paper), text(again, R.id.btn_goto_download));
        again.findViewById(R.id.btn_goto_download).performClick();
        StartApp.settle();
        assertNotNull(dialog(again));
    }

    @Test
    public void setAsHomePutsTheImageInWallpaperManager() throws Exception {
        GoToDownloadActivity detail = downloaded(paper(0, server.url("cdn/img/green.png"), 0));
        choose(detail, R.id.ll_home_set_as_wallpaper);

        // Choosing Home gives the system wallpaper a bitmap under FLAG_SYSTEM and leaves the lock
        // background path unset.
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(AppPrefs.getLockScreenViewBgPath());
    }

    @Test
    public void setAsLockStoresTheLockBackground() throws Exception {
        GoToDownloadActivity detail = downloaded(paper(0, server.url("cdn/img/blue.png"), 0));
        // The stored Progress for the URL gives the downloaded file's path, which the lock
        // background must then equal.
        String file = DatabaseManager.getInstance().getProgress(server.url("cdn/img/blue.png")).filePath;
        choose(detail, R.id.ll_lock_set_as_wallpaper);

        assertEquals(file, AppPrefs.getLockScreenViewBgPath());
        // In these image tests, the stored lock background type is 0.
        assertEquals(0, AppPrefs.getLockScreenViewBgType());
        // Choosing Lock alone leaves the system wallpaper without a bitmap.
        assertNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void setAsBothSetsHomeAndLock() throws Exception {
        GoToDownloadActivity detail = downloaded(paper(0, server.url("cdn/img/teal.png"), 0));
        String file = DatabaseManager.getInstance().getProgress(server.url("cdn/img/teal.png")).filePath;
        // Choosing Home and Lock combines both outcomes of the two tests above.
        choose(detail, R.id.ll_home_and_lock_set_as_wallpaper);

        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(file, AppPrefs.getLockScreenViewBgPath());
        assertEquals(0, AppPrefs.getLockScreenViewBgType());
    }

    @Test
    public void videoSetAsHomeOpensTheLiveWallpaperPickerForVideoWallpaperService() throws Exception {
        // Type 1 with a separate thumbnail URL, so the download fetches two files.
        WallpaperBean paper = video(server);
        GoToDownloadActivity detail = downloaded(paper);
        String file = DatabaseManager.getInstance().getProgress(paper.getHdUrl()).filePath;
        // The thumbnail has its own Progress row and its file must exist too.
        assertTrue(new File(DatabaseManager.getInstance().getProgress(paper.getThumbnailUrl()).filePath).exists());
        choose(detail, R.id.ll_home_set_as_wallpaper);

        // A video is not set through WallpaperManager directly. Its path goes into AppPrefs, and
        // the live wallpaper picker is started with VideoWallpaperService as the component.
        assertEquals(file, AppPrefs.getVideoWallpaperPath());
        Intent picker = shadowOf(detail).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(detail, VideoWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        GoToDownloadActivity again = open(paper);
        // A reopened screen for a downloaded video shows its video view and offers Set as
        // wallpaper.
        assertEquals(View.VISIBLE, again.findViewById(R.id.vv_goto_download).getVisibility());
        assertEquals(detail.getString(R.string.set_as_paper), text(again, R.id.btn_goto_download));
    }

    @Test
    public void lockedWallpaperIsBoughtWithEnoughCredits() throws Exception {
        // Five credits exactly pays for this item: the purchase takes the balance from 5 to 0.
        AppPrefs.setCredits(5);
        WallpaperBean paper = paper(0, server.url("cdn/img/orange.png"), 1);
        GoToDownloadActivity detail = open(paper);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_lock).getVisibility());
        // Tapping the cost text buys the item. The balance drops, and the HD URL's file name is
        // added to the purchased list, which hides the lock panel here and on any newly opened
        // screen.
        detail.findViewById(R.id.tv_cost_credits).performClick();
        StartApp.settle();

        assertEquals(0, AppPrefs.getCredits());
        assertTrue(AppPrefs.getAlreadyPurchaseWallpaper().contains(FileUtils.toFileName(paper.getHdUrl())));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_lock).getVisibility());
        assertEquals(View.GONE, open(paper).findViewById(R.id.ll_lock).getVisibility());
        // Once bought, the item downloads like an unlocked one.
        download(detail, paper);
    }

    @Test
    public void lockedWallpaperIsRefusedWithTooFewCreditsAndLeadsToTheMall() throws Exception {
        // Four credits is one short of the 5 taken in the test above.
        AppPrefs.setCredits(4);
        WallpaperBean paper = paper(0, server.url("cdn/img/orange.png"), 1);
        GoToDownloadActivity detail = open(paper);
        detail.findViewById(R.id.tv_cost_credits).performClick();
        StartApp.settle();
        // Download is tapped while the item is still locked; the checks below show that no task
        // was created for the HD URL.
        detail.findViewById(R.id.btn_goto_download).performClick();
        StartApp.settle();

        assertEquals(4, AppPrefs.getCredits());
        // With no purchase made, the purchased list stays the empty string.
        assertEquals("", AppPrefs.getAlreadyPurchaseWallpaper());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_lock).getVisibility());
        assertNull(DownloadManager.getInstance().getTask(paper.getHdUrl()));

        // The free-get link leads to the credit mall.
        detail.findViewById(R.id.tv_free_get).performClick();
        assertEquals(IntegralMallActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheLinkBeforeAndTheFileAfterTheDownload() throws Exception {
        WallpaperBean paper = paper(0, server.url("cdn/img/red.png"), 0);
        GoToDownloadActivity detail = open(paper);
        detail.findViewById(R.id.iv_download_share).performClick();
        StartApp.settle();
        // Before the download, the share carries the thumbnail URL as plain text.
        Intent send = sent();
        assertEquals("text/plain", send.getType());
        assertEquals(paper.getThumbnailUrl(), send.getStringExtra(Intent.EXTRA_TEXT));

        String file = download(detail, paper);
        detail.findViewById(R.id.iv_download_share).performClick();
        send = sent();
        // After the download, the same button shares the file itself as an image stream.
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File(file)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void failedDownloadIsMarkedAsErrorLeavesNoFileAndOffersTheDownloadAgain() throws Exception {
        // missing.png is a URL this test expects the download to fail on.
        WallpaperBean paper = paper(0, server.url("cdn/img/missing.png"), 0);
        GoToDownloadActivity detail = open(paper);
        detail.findViewById(R.id.btn_goto_download).performClick();
        // Polls up to 70 times for status 4, the value this test expects for a failed download.
        for (int i = 0; i < 70 && DatabaseManager.getInstance().getProgress(paper.getHdUrl()).status != 4; i++) {
            StartApp.settle();
        }

        Progress progress = DatabaseManager.getInstance().getProgress(paper.getHdUrl());
        assertEquals(4, progress.status);
        // No file is left at the stored path after the failure.
        assertFalse(new File(progress.filePath).exists());
        // One more settle is run before the screen's views are checked.
        StartApp.settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_goto_download).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.fl_download).getVisibility());
        GoToDownloadActivity again = open(paper);
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_goto_download).getVisibility());
        // A new screen offers Download again rather than Set as wallpaper.
        assertEquals(again.getString(R.string.download), text(again, R.id.btn_goto_download));
    }

    @Test
    public void reopenedDuringTheDownloadShowsTheProgress() throws Exception {
        WallpaperBean paper = paper(0, server.url("cdn/img/purple.png"), 0);
        // Registers a task for the HD URL and sets its progress to LOADING, without calling
        // anything further on it, so the screen opens while a download appears to be under way.
        DownloadManager.request(paper.getHdUrl(), RequestFactory.create(paper.getHdUrl())).progress.status = Progress.LOADING;
        GoToDownloadActivity detail = open(paper);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_goto_download).getVisibility());
        // On creation, the screen reads that state and shows the progress frame instead of the
        // button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_download).getVisibility());
    }

    /** The share intent the chooser was started with. */
    private static Intent sent() {
        // The chooser intent is read from the application's shadow.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The ACTION_SEND intent that is checked travels inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** A wallpaper item as the list adapters hand it on; lock 1 costs credits. */
    public static WallpaperBean paper(int type, String hdUrl, int lock) {
        // All three URLs are the same. For an image, the thumbnail URL and the HD URL therefore
        // look up the same Progress row. The id is fixed at 7.
        WallpaperBean paper = new WallpaperBean();
        paper.setWallpaperId(7);
        paper.setTitle("Test");
        paper.setType(type);
        paper.setCategory("Ordinary");
        paper.setMediumUrl(hdUrl);
        paper.setHdUrl(hdUrl);
        paper.setThumbnailUrl(hdUrl);
        paper.setLock(lock);
        return paper;
    }

    /** A video item as the stub server's video list has it. */
    public static WallpaperBean video(StubServer server) {
        // Type 1 is what awaitDownload treats as a video, also waiting for its thumbnail.
        WallpaperBean paper = paper(1, server.url("cdn/video/clip.mp4"), 0);
        paper.setThumbnailUrl(server.url("cdn/video/clip.jpg"));
        return paper;
    }

    /** The intent the list adapters send to open the detail screen. */
    public static Intent intent(WallpaperBean paper) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoToDownloadActivity.class);
        // The item goes under the key "paper" with "lockPosition" 0, matching what the adapters
        // send.
        intent.putExtra("paper", paper);
        intent.putExtra("lockPosition", 0);
        return intent;
    }

    public static GoToDownloadActivity open(WallpaperBean paper) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are laid out when it returns.
        return Robolectric.buildActivity(GoToDownloadActivity.class, intent(paper)).setup().get();
    }

    /**
     * Taps Download and waits until the finish reached the screen (and, for a video, its thumbnail is
     * in); returns the downloaded file.
     */
    public static String download(GoToDownloadActivity detail, WallpaperBean paper) throws InterruptedException {
        detail.findViewById(R.id.btn_goto_download).performClick();
        return awaitDownload(detail, paper);
    }

    private static String awaitDownload(GoToDownloadActivity detail, WallpaperBean paper) throws InterruptedException {
        // Up to 100 settles. It returns only once the HD Progress has status 5, the video's
        // thumbnail also has status 5, and the Download button is visible again. For an image, the
        // thumbnail status is never read, because type != 1 already makes that part true.
        for (int i = 0; i < 100; i++) {
            StartApp.settle();
            Progress progress = DatabaseManager.getInstance().getProgress(paper.getHdUrl());
            Progress thumbnail = DatabaseManager.getInstance().getProgress(paper.getThumbnailUrl());
            if (progress != null && progress.status == 5 && (paper.getType() != 1 || thumbnail.status == 5)
                    && detail.findViewById(R.id.btn_goto_download).getVisibility() == View.VISIBLE) {
                return progress.filePath;
            }
        }
        // Reaching here means none of the 100 rounds saw the finished state.
        throw new AssertionError("download did not finish");
    }

    public static GoToDownloadActivity downloaded(WallpaperBean paper) throws InterruptedException {
        GoToDownloadActivity detail = open(paper);
        download(detail, paper);
        return detail;
    }

    /** Taps "Set as wallpaper" and then the given row of the dialog. */
    public static void choose(GoToDownloadActivity detail, int row) throws InterruptedException {
        // After a download this button reads Set as wallpaper, so the tap opens the dialog.
        detail.findViewById(R.id.btn_goto_download).performClick();
        StartApp.settle();
        // The row is looked up in the dialog's own view tree, not the activity's.
        dialog(detail).getDialog().findViewById(row).performClick();
        StartApp.settle();
    }

    static SetWallpaperDialog dialog(GoToDownloadActivity detail) {
        // The dialog is found by its tag; this returns null when it has not been shown.
        return (SetWallpaperDialog) detail.getSupportFragmentManager().findFragmentByTag("SetWallpaperDialog");
    }

    static String text(GoToDownloadActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
