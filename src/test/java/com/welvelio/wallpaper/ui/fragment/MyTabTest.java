/*
 * Opens MainActivity on its My tab (index 3 of the main tab strip) against a stub server started
 * before and stopped after each test, and checks the credits header and the Liked and Downloaded
 * lists. The wallpapers, the detail screens and the downloads come from GoToDownloadActivityTest's
 * helpers, so likes, purchases and downloads made there are what the My tab must reflect.
 * Fragments are found by a breadth-first search through child fragment managers, because the Liked
 * and Downloaded pages are nested. Background loads are awaited by repeated StartApp.settle
 * rounds, and each test asserts its condition once more afterwards, since the wait itself does not
 * fail.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;
import com.welvelio.wallpaper.model.bean.WallpaperBean;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivity;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivityTest;
import com.welvelio.wallpaper.ui.activity.IntegralMallActivity;
import com.welvelio.wallpaper.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's credits header and its Liked and Downloaded lists, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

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
    public void creditsHeaderShowsAPurchaseAndOpensTheMall() throws Exception {
        // Credits are stored before the tab opens so the header reads 12 on creation.
        AppPrefs.setCredits(12);
        MainActivity main = openMyTab();
        TextView score = fragment(main, MyFragment.class).getView().findViewById(R.id.tv_score);
        assertEquals("12", score.getText().toString());

        GoToDownloadActivity detail = GoToDownloadActivityTest.open(
                GoToDownloadActivityTest.paper(0, server.url("cdn/img/orange.png"), 1));
        detail.findViewById(R.id.tv_cost_credits).performClick();
        StartApp.settle();
        // Paying in the detail screen takes the header from 12 to 7 while the tab stays open, so
        // the header follows credit changes without being reopened.
        assertEquals("7", score.getText().toString());

        fragment(main, MyFragment.class).getView().findViewById(R.id.ll_score).performClick();
        // The score row's click must start the mall activity, read from the next Intent the
        // activity started.
        assertEquals(IntegralMallActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likedWallpaperShowsUnderLikedAndUnlikingRemovesIt() throws Exception {
        WallpaperBean paper = GoToDownloadActivityTest.paper(0, server.url("cdn/img/red.png"), 0);
        // Liking happens in a separate detail activity before the My tab exists, so the Liked list
        // must load it on creation.
        toggleLike(GoToDownloadActivityTest.intent(paper));

        MainActivity main = openMyTab();
        LikeFragment liked = fragment(main, LikeFragment.class);
        until(() -> thumbnails(liked).contains(paper.getThumbnailUrl()));
        // until returns silently on timeout, so the condition is asserted again here.
        assertTrue(thumbnails(liked).contains(paper.getThumbnailUrl()));
        // The Liked tab's count label must equal the adapter's item count.
        assertEquals(liked.adapter.getItemCount() + "", tabCount(main, 0));

        ((RecyclerView) liked.getView().findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(paper.getThumbnailUrl(), ((WallpaperBean) again.getParcelableExtra("paper")).getThumbnailUrl());
        // Toggling the like on the reopened wallpaper removes it, and the list must drop it while
        // shown.
        toggleLike(again);
        until(() -> !thumbnails(liked).contains(paper.getThumbnailUrl()));
        assertFalse(thumbnails(liked).contains(paper.getThumbnailUrl()));
    }

    @Test
    public void downloadedWallpapersShowUnderDownloadedAndOpenTheLocalFile() throws Exception {
        MainActivity main = openMyTab();
        // The Downloaded page is selected before the downloads, so it is already showing when they
        // finish.
        tab(main, 1).select();
        DownloadFragment downloaded = fragment(main, DownloadFragment.class);
        WallpaperBean video = GoToDownloadActivityTest.video(server);
        String videoFile = GoToDownloadActivityTest.download(GoToDownloadActivityTest.open(video), video);
        WallpaperBean picture = GoToDownloadActivityTest.paper(0, server.url("cdn/img/green.png"), 0);
        String file = GoToDownloadActivityTest.download(GoToDownloadActivityTest.open(picture), picture);
        StartApp.settle();

        assertEquals(downloaded.adapter.getItemCount() + "", tabCount(main, 1));
        // A picture is listed and opened by the same file path.
        GoToDownloadActivity detail = openListed(main, downloaded, file, file);
        assertEquals(detail.getString(R.string.set_as_paper),
                ((TextView) detail.findViewById(R.id.btn_goto_download)).getText().toString());
        // A video is listed by its downloaded thumbnail and opens the video.
        assertFalse(downloaded.adapter.getItems().contains(videoFile));
        // A video is listed by its .jpg thumbnail but opens the .mp4, so listed and opened paths
        // differ only in the extension.
        detail = openListed(main, downloaded, videoFile.replace(".mp4", ".jpg"), videoFile);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vv_goto_download).getVisibility());
    }

    /** Taps the listed file and opens the detail screen it starts, which must be for the given file. */
    private static GoToDownloadActivity openListed(MainActivity main, DownloadFragment downloaded, String listed,
            String opened) throws InterruptedException {
        RecyclerView list = downloaded.getView().findViewById(R.id.rv);
        // List positions are one past the index in getItems(); an absent file gives indexOf -1,
        // hence position 0, which the next assertion rejects.
        int position = downloaded.adapter.getItems().indexOf(listed) + 1;
        assertTrue(position > 0);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled into view and a layout pass is run first.
        list.scrollToPosition(position);
        StartApp.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The started Intent must carry the expected file in its filePath extra.
        assertEquals(opened, open.getStringExtra("filePath"));
        return (GoToDownloadActivity) StartApp.start(open);
    }

    private static void toggleLike(Intent intent) throws InterruptedException {
        ActivityController<GoToDownloadActivity> controller = Robolectric.buildActivity(GoToDownloadActivity.class, intent).setup();
        controller.get().findViewById(R.id.iv_download_like).performClick();
        StartApp.settle();
        // Each toggle uses its own detail activity, destroyed afterwards so it does not linger
        // into later steps.
        controller.pause().stop().destroy();
    }

    private static MainActivity openMyTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        StartApp.settle();
        return main;
    }

    /** Lets background work run until condition holds, for at most about ten seconds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Stops as soon as the condition holds; after 70 settle rounds it gives up without
        // failing.
        for (int i = 0; i < 70 && !condition.getAsBoolean(); i++) {
            StartApp.settle();
        }
    }

    private static List<String> thumbnails(LikeFragment liked) {
        List<String> urls = new ArrayList<>();
        // Collects the liked beans' thumbnail URLs, the key the tests use to tell whether a
        // wallpaper is listed.
        for (LikeWallpaperBean bean : liked.adapter.getItems()) {
            urls.add(bean.getThumbnailUrl());
        }
        return urls;
    }

    private static TabLayout.Tab tab(MainActivity main, int position) {
        TabLayout tabs = fragment(main, MyFragment.class).getView().findViewById(R.id.tab_layout);
        return tabs.getTabAt(position);
    }

    private static String tabCount(MainActivity main, int position) {
        // The count sits in the tab's custom view, not in its title.
        return ((TextView) tab(main, position).getCustomView().findViewById(R.id.tv_count)).getText().toString();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Iterates by index over a copy while appending each fragment's children, so nested
        // fragments are visited breadth-first and the first match of the type is returned.
        List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
            // The My tab's Liked and Downloaded pages are its own child fragments.
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
