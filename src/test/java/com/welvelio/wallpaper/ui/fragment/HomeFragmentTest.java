/*
 * Opens MainActivity on its Home list against a stub server before each test and waits until the
 * list holds its first six rows, then checks banners, hot wallpaper tiles, the shortcut tiles and
 * how reused tiles rebind. Rows 0 to 5 are the header, four wallpapers of hot page 2 at 1, 3, 4
 * and 5, and the ad at 2; scrolling to the end adds page 1's four, giving 10. Taps go through
 * ListScreens.open, which returns the Intent the tapped view starts, so a test can read the
 * wallpaper and the lockPosition extra it carries.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crazysunj.cardslideview.CardViewPager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.ui.activity.FunnyActivity;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivity;
import com.welvelio.wallpaper.ui.activity.MainActivity;
import com.welvelio.wallpaper.ui.activity.OrdinaryActivity;
import com.welvelio.wallpaper.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static com.welvelio.wallpaper.ui.ListScreens.open;
import static com.welvelio.wallpaper.ui.ListScreens.paper;
import static com.welvelio.wallpaper.ui.ListScreens.row;
import static com.welvelio.wallpaper.ui.ListScreens.rows;
import static com.welvelio.wallpaper.ui.ListScreens.scrollToEnd;
import static com.welvelio.wallpaper.ui.ListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Set anew in openHome for every test, so no test sees another's server, activity or list.
     */
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private XRecyclerView list;

    @Before
    public void openHome() throws Exception {
        server = StubServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.rv_home);
        // The header, hot page 2 (the last page comes first) and the ad slot after its first wallpaper.
        waitFor("hot page 2 shows", () -> rows(list) == 6);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsBannersAndHotWallpapersAndLoadsPagesUntilTheLast() throws Exception {
        // The loading animation is hidden once the list has data.
        assertEquals(View.GONE, main.findViewById(R.id.ll_animation).getVisibility());
        CardViewPager banners = row(list, 0).findViewById(R.id.card_view_pager);
        // Banner pages and their images arrive asynchronously, so the wait covers both a page
        // existing and its image drawable being set.
        waitFor("banners show", () -> banners.getChildCount() > 0
                && ((ImageView) banners.getChildAt(0).findViewById(R.id.iv_item_home_banner)).getDrawable() != null);
        // Row 1 is the first hot tile, directly under the header.
        assertEquals("Hot 1030", paper(tap(row(list, 1).findViewById(R.id.iv_item_home_wall_paper))).getTitle());

        scrollToEnd(list);
        waitFor("hot page 1 is appended", () -> rows(list) == 10);
        // Row 6 is page 1's first wallpaper: rows 0 to 5 were the header, page 2's four wallpapers
        // and the ad.
        assertEquals("Hot 1004", paper(tap(row(list, 6).findViewById(R.id.iv_item_home_wall_paper))).getTitle());
        // Page 1 was the last: the footer says so.
        assertEquals(View.VISIBLE, list.getFootView().getVisibility());
        // The footer's child 1 is the TextView that holds its status text.
        assertEquals("No more", ((TextView) ((ViewGroup) list.getFootView()).getChildAt(1)).getText().toString());
    }

    @Test
    public void shortcutTilesOpenTheThreeLists() throws Exception {
        View header = row(list, 0);
        // Each shortcut tile is checked only by the class name of the activity its Intent targets.
        assertEquals(OrdinaryActivity.class.getName(), tap(header.findViewById(R.id.fl_home_ordinary)).getComponent().getClassName());
        assertEquals(VideoActivity.class.getName(), tap(header.findViewById(R.id.fl_home_video)).getComponent().getClassName());
        assertEquals(FunnyActivity.class.getName(), tap(header.findViewById(R.id.fl_home_funny)).getComponent().getClassName());
    }

    @Test
    public void tapsOpenTheDetailScreenWithTheWallpaper() throws Exception {
        CardViewPager banners = row(list, 0).findViewById(R.id.card_view_pager);
        waitFor("banners show", () -> banners.getChildCount() > 0);
        Intent banner = tap(banners.getChildAt(0).findViewById(R.id.cardview_item_home_banner));
        assertEquals("Banner 1001", paper(banner).getTitle());
        // A banner tap carries no lockPosition, unlike a hot tile, which passes its row.
        assertFalse(banner.hasExtra("lockPosition"));

        Intent tile = tap(row(list, 3).findViewById(R.id.iv_item_home_wall_paper));
        assertEquals("Hot 1031", paper(tile).getTitle());
        // Row 3 is the second wallpaper of page 2, after the ad at row 2, and its row number goes
        // along as lockPosition.
        assertEquals(3, tile.getIntExtra("lockPosition", -1));

        // Starts the detail activity with the tile's Intent so the image the tile opened can be
        // checked.
        GoToDownloadActivity detail = (GoToDownloadActivity) StartApp.start(tile);
        ImageView image = detail.findViewById(R.id.iv_goto_download);
        waitFor("the wallpaper shows", () -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTileTheListReusesShowsOnlyItsNewWallpaperOrAd() throws Exception {
        // The unchecked cast lets the test create and bind holders of any view type directly.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Row 2 is the ad (3 here, after XRecyclerView's own header); the list reuses a tile only
        // between rows of one view type.
        for (int from = 2; from < 7; from++) {
            for (int to = 2; to < 7; to++) {
                // Only pairs of distinct rows with the same view type are tried, since only such
                // rows can share a holder.
                if (from != to && adapter.getItemViewType(from) == adapter.getItemViewType(to)) {
                    RecyclerView.ViewHolder tile = adapter.createViewHolder(list, adapter.getItemViewType(from));
                    adapter.bindViewHolder(tile, from);
                    // Binding one holder first to from and then to to mimics reuse; the checks
                    // show the second binding clears what the first left, with the ad frame
                    // visible and the image not clickable only for row 3.
                    adapter.bindViewHolder(tile, to);
                    assertEquals(to == 3, tile.itemView.findViewById(R.id.fl_ad).getVisibility() == View.VISIBLE);
                    assertEquals(to != 3, tile.itemView.findViewById(R.id.iv_item_home_wall_paper).hasOnClickListeners());
                }
            }
        }
    }

    /**
     * Routes every tap through the shared controller so the returned Intent is the one the tapped
     * view started.
     */
    private Intent tap(View view) {
        return open(controller, view);
    }
}
