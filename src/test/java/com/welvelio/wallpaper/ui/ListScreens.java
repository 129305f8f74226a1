package com.welvelio.wallpaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.model.bean.WallpaperBean;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the list tests do as a user does: wait for data, scroll to the end of a list, pull a
 * SwipeRefreshLayout down, find a row on the screen and read the wallpaper a tap hands on.
 */
public final class ListScreens {

    private ListScreens() {
    }

    /** Settles until the condition holds (at most 100 rounds, about 5 s) and fails if it never does. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            StartApp.settle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The rows the app's own adapter holds: XRecyclerView adds a refresh-header row and a footer row. */
    public static int rows(XRecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** Flings to the last row; when the scroll stops, XRecyclerView asks for more. */
    public static void scrollToEnd(XRecyclerView list) throws InterruptedException {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        StartApp.settle();
        waitFor("the scroll stops", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Scrolls the list back to its top and drags it down far enough for the SwipeRefreshLayout to refresh. The
     * layout tells its listener when its spinner's move animation ends; Robolectric runs that animation but
     * does not call the view's onAnimationEnd as the framework's drawing does, so this calls it.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout, RecyclerView list) throws Exception {
        list.scrollToPosition(0);
        StartApp.settle();
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            y += layout.getResources().getDisplayMetrics().density * 20;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("the pull starts a refresh", layout.isRefreshing());
        View spinner = spinner(layout);
        waitFor("the spinner moves into place", () -> spinner.getAnimation() == null);
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        onAnimationEnd.invoke(spinner);
    }

    private static View spinner(SwipeRefreshLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                return layout.getChildAt(i);
            }
        }
        throw new AssertionError("no spinner");
    }

    /**
     * Taps the view, returns what that started and comes back to the screen as the user does. Coming back
     * also ends the scene transition some taps start, which till then keeps the window from laying out.
     */
    public static Intent open(ActivityController<? extends Activity> screen, View view) {
        assertTrue(view.performClick());
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertNotNull(next);
        screen.pause().stop().restart().start().resume();
        return next;
    }

    /** The row view of the app adapter's item at {@code position}, scrolled into view. */
    public static View row(XRecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position + 1);
        StartApp.settle();
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** Whether that row shows its lock icon. */
    public static boolean locked(XRecyclerView list, int position) throws InterruptedException {
        return row(list, position).findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE;
    }

    /** The wallpaper an intent to the detail screen carries. */
    public static WallpaperBean paper(Intent intent) {
        return intent.getParcelableExtra("paper");
    }
}
