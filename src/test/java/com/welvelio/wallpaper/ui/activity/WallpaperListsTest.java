package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.ui.view.VideoView;
import com.welvelio.wallpaper.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import stubserver.StubServer;

import static com.welvelio.wallpaper.ui.ListScreens.locked;
import static com.welvelio.wallpaper.ui.ListScreens.open;
import static com.welvelio.wallpaper.ui.ListScreens.paper;
import static com.welvelio.wallpaper.ui.ListScreens.pullToRefresh;
import static com.welvelio.wallpaper.ui.ListScreens.row;
import static com.welvelio.wallpaper.ui.ListScreens.rows;
import static com.welvelio.wallpaper.ui.ListScreens.scrollToEnd;
import static com.welvelio.wallpaper.ui.ListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Ordinary, Video and Funny lists the Home tiles open, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperListsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ordinaryListShowsRefreshesAndLoadsMore() throws Exception {
        ActivityController<? extends Activity> list = showsRefreshesAndLoadsMore(OrdinaryActivity.class, 4,
                "Ordinary 1034", "Ordinary 1008");
        // The detail screen shows the tapped wallpaper's image.
        GoToDownloadActivity detail = (GoToDownloadActivity) StartApp.start(tapRow(list, 1));
        ImageView image = detail.findViewById(R.id.iv_goto_download);
        waitFor("the wallpaper shows", () -> image.getDrawable() != null);
    }

    @Test
    public void videoListShowsRefreshesAndLoadsMore() throws Exception {
        ActivityController<? extends Activity> list = showsRefreshesAndLoadsMore(VideoActivity.class, 3,
                "Video 1038", "Video 1012");
        // The detail screen shows the video's thumbnail until the video is downloaded, then plays it; opened
        // again, it plays the downloaded video at once.
        GoToDownloadActivity detail = (GoToDownloadActivity) StartApp.start(tapRow(list, 1));
        ImageView image = detail.findViewById(R.id.iv_goto_download);
        waitFor("the thumbnail shows", () -> image.getDrawable() != null);
        detail.findViewById(R.id.btn_goto_download).performClick();
        VideoView video = detail.findViewById(R.id.vv_goto_download);
        waitFor("the video shows", () -> video.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, image.getVisibility());
        File clip = new File(VideoView.videoPath);
        assertEquals(new File("stubs/server/data/cdn/video/clip.mp4").length(), clip.length());

        GoToDownloadActivity again = (GoToDownloadActivity) StartApp.start(tapRow(list, 1));
        assertEquals(View.VISIBLE, again.findViewById(R.id.vv_goto_download).getVisibility());
        assertEquals(clip.getPath(), VideoView.videoPath);
    }

    @Test
    public void funnyListShowsRefreshesAndLoadsMore() throws Exception {
        showsRefreshesAndLoadsMore(FunnyActivity.class, 3, "Funny 1041", "Funny 1015");
    }

    /**
     * Opens the list: page 2 (the last page comes first) shows; a tap on a row opens the detail screen with
     * that wallpaper and the row's position; scrolling to the end appends page 1, and the next time the list
     * says there is no more; a pull down shows page 2 alone again, and page 1 follows it again.
     */
    private ActivityController<? extends Activity> showsRefreshesAndLoadsMore(Class<? extends Activity> screen,
            int pageSize, String firstOfPage2, String firstOfPage1) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        XRecyclerView list = activity.findViewById(R.id.recycleView);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        waitFor("page 2 shows", () -> rows(list) == pageSize && !refresh.isRefreshing());
        Intent tapped = tapRow(controller, 0);
        assertEquals(firstOfPage2, paper(tapped).getTitle());
        assertEquals(0, tapped.getIntExtra("lockPosition", -1));

        scrollToEnd(list);
        waitFor("page 1 is appended", () -> rows(list) == 2 * pageSize);
        Intent tappedOnPage1 = tapRow(controller, pageSize);
        assertEquals(firstOfPage1, paper(tappedOnPage1).getTitle());
        assertEquals(pageSize, tappedOnPage1.getIntExtra("lockPosition", -1));
        scrollToEnd(list);
        assertEquals("No more", ((TextView) ((ViewGroup) list.getFootView()).getChildAt(1)).getText().toString());

        pullToRefresh(refresh, list);
        waitFor("page 2 alone shows again", () -> rows(list) == pageSize && !refresh.isRefreshing());
        assertEquals(firstOfPage2, paper(tapRow(controller, 0)).getTitle());
        // After the refresh, the list loads its next page again.
        scrollToEnd(list);
        waitFor("page 1 is appended after the refresh", () -> rows(list) == 2 * pageSize);
        return controller;
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void aShortListRefreshesOnAPullAndLoadsNothingMore() throws Exception {
        // On a tall screen the whole of page 2 fits.
        Activity activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        XRecyclerView list = activity.findViewById(R.id.recycleView);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        waitFor("page 2 shows", () -> rows(list) == 3 && !refresh.isRefreshing());
        assertFalse(list.canScrollVertically(1));

        pullToRefresh(refresh, list);
        waitFor("the refresh ends", () -> !refresh.isRefreshing());
        assertEquals(3, rows(list));
    }

    @Test
    public void event1017RefreshesTheLockIconsOfEachList() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{OrdinaryActivity.class, VideoActivity.class, FunnyActivity.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            XRecyclerView list = controller.get().findViewById(R.id.recycleView);
            waitFor("the list shows", () -> rows(list) > 0);
            assertTrue(locked(list, 0));

            // The detail screen records a purchase and, on Back, posts 1017 with the row's position.
            AppPrefs.addAlreadyPurchaseWallpaper(FileUtils.toFileName(paper(tapRow(controller, 0)).getHdUrl()));
            RxBus.getInstance().post(new Event(1017, 0));
            StartApp.settle();
            assertFalse(screen.getSimpleName(), locked(list, 0));
        }
    }

    @Test
    public void withTheServerStoppedTheScreensStayUpEmpty() throws Exception {
        server.stop();
        // A new user: the splash could not fetch the page info either.
        WallpaperApplication.pageBean = null;
        WallpaperApplication.funnyPageBean = null;
        WallpaperApplication.cachedPage = null;

        // Home's unhandled error of its count fetch goes to the main thread's uncaught-exception handler,
        // which under Robolectric prints it: the screens stay.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity ordinary = Robolectric.buildActivity(OrdinaryActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            StartApp.settle();
        }

        assertFalse(main.isFinishing());
        assertEquals(0, rows(main.findViewById(R.id.rv_home)));
        // The loading animation stays: nothing arrived to end it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_animation).getVisibility());
        assertFalse(ordinary.isFinishing());
        assertEquals(0, rows(ordinary.findViewById(R.id.recycleView)));
        // Without page info the list never learns its pages: its spinner stays.
        assertTrue(((SwipeRefreshLayout) ordinary.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    private static Intent tapRow(ActivityController<? extends Activity> screen, int position) throws Exception {
        Intent next = open(screen, row(screen.get().findViewById(R.id.recycleView), position));
        assertEquals(GoToDownloadActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
