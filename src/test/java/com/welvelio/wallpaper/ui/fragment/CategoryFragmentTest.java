/*
 * Drives the Category tab of MainActivity against a stub server that each test starts and stops in
 * a finally block. The tab is reached by clicking index 1 of the main tab strip, then the visible
 * CategoryFragment is found among the activity's fragments. Each inner tab's page fragment is
 * looked up by the tag FragmentPagerAdapter gives it, and its list is checked to show page 2 (3
 * rows) first, grow to 6 rows on scrolling to the end and drop back to page 2 alone on a pull. A
 * second test checks the tab fills again after the activity is recreated.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.ui.activity.MainActivity;
import com.welvelio.wallpaper.ui.view.screenview.LockInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static com.welvelio.wallpaper.ui.ListScreens.open;
import static com.welvelio.wallpaper.ui.ListScreens.paper;
import static com.welvelio.wallpaper.ui.ListScreens.pullToRefresh;
import static com.welvelio.wallpaper.ui.ListScreens.row;
import static com.welvelio.wallpaper.ui.ListScreens.rows;
import static com.welvelio.wallpaper.ui.ListScreens.scrollToEnd;
import static com.welvelio.wallpaper.ui.ListScreens.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /** The first wallpaper of each tab's page 2 (the last page comes first), in tab order. */
    private static final String[] FIRST_OF_PAGE_2 = {
            "Girl 1047", "Natural 1044", "Animal 1050", "Food 1053", "Video 1038", "Funny 1041"
    };

    /**
     * Visits Category, returns to Home, recreates the activity and opens Category again; the
     * recreated fragment must load its first tab anew.
     */
    @Test
    public void aTabShowsItsWallpapersAgainAfterTheScreenIsRecreated() throws Exception {
        StubServer server = StubServer.start();
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The main TabLayout's child 0 is the strip that holds one view per tab, so clicking
            // its child 1 selects the Category tab.
            ViewGroup mainTabs = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.tl_main)).getChildAt(0);
            mainTabs.getChildAt(1).performClick();
            StartApp.settle();
            mainTabs.getChildAt(0).performClick();
            controller.recreate();
            // After recreate() the earlier views belong to the destroyed activity, so the strip is
            // looked up again on the new one.
            mainTabs = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.tl_main)).getChildAt(0);
            mainTabs.getChildAt(1).performClick();
            StartApp.settle();
            // The search may return null; the wait condition checks for that instead of throwing.
            XRecyclerView list = LockInput.find(shownCategory(controller.get()).getView(), XRecyclerView.class);
            waitFor("the first tab shows page 2", () -> list != null && rows(list) == 3);
        } finally {
            // Stopping the server in finally frees it even when a wait or assertion fails.
            server.stop();
        }
    }

    @Test
    public void eachOfTheSixTabsShowsItsOwnWallpapersLoadsMoreAndRefreshes() throws Exception {
        StubServer server = StubServer.start();
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(1).performClick();
            StartApp.settle();
            ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
            // Six inner tabs, matching the six entries of FIRST_OF_PAGE_2 that the loop indexes by
            // tab.
            assertEquals(6, tabs.getChildCount());

            for (int tab = 0; tab < 6; tab++) {
                tabs.getChildAt(tab).performClick();
                StartApp.settle();
                // FragmentPagerAdapter tags each page "android:switcher:" plus the pager's view id
                // and the position, so this finds the page fragment for the tab just clicked.
                Fragment page = shownCategory(main).getChildFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.vp_category + ":" + tab);
                XRecyclerView list = page.getView().findViewById(R.id.recycleView);
                SwipeRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
                waitFor("tab " + tab + " shows page 2", () -> rows(list) == 3 && !refresh.isRefreshing());
                Intent tapped = open(controller, row(list, 0));
                assertEquals(FIRST_OF_PAGE_2[tab], paper(tapped).getTitle());
                assertEquals(0, tapped.getIntExtra("lockPosition", -1));

                scrollToEnd(list);
                // 6 rows is page 2's 3 plus the appended page 1's 3.
                waitFor("tab " + tab + " appends page 1", () -> rows(list) == 6);
                pullToRefresh(refresh, list);
                waitFor("tab " + tab + " shows page 2 alone again", () -> rows(list) == 3 && !refresh.isRefreshing());
                // The first row after the refresh must again be page 2's first wallpaper, so the
                // refresh replaced the rows instead of appending.
                assertEquals(FIRST_OF_PAGE_2[tab], paper(open(controller, row(list, 0))).getTitle());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Scans only the activity's top-level fragments and returns the first CategoryFragment that is
     * visible; none fails the test.
     */
    private static Fragment shownCategory(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryFragment && fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("the Category tab is not shown");
    }
}
