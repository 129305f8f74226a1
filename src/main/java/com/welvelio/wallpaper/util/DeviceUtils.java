package com.welvelio.wallpaper.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welvelio.wallpaper.app.AppConstants;

/**
 * Device facts (network, screen sizes, installed apps) and small conversions.
 */
public class DeviceUtils {

    /**
     * When {@link #startTimer()} last ran, in {@link SystemClock#elapsedRealtime()} time; 0 before
     * that.
     */
    public static long timerStartTime;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Notes the time the user left a password or intruder screen.
     */
    public static void startTimer() {
        timerStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * The share of total that current is, as a whole percent without the "%" sign ("0" while total
     * is unknown).
     */
    public static String getPercentString(long current, long total) {
        if (total <= 0) {
            return "0";
        }
        return String.valueOf(current * 100 / total);
    }

    /**
     * Sets the left and right margins (in dp) of every tab of tabLayout.
     */
    public static void setTabSpacing(TabLayout tabLayout, int leftDp, int rightDp) {
        Context context = tabLayout.getContext();
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = dpToPx(context, leftDp);
            params.rightMargin = dpToPx(context, rightDp);
            tabView.setLayoutParams(params);
        }
    }

    /**
     * The label of the installed app packageName, or packageName itself when it is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The height of the default display's app area, as the window manager reports it.
     */
    public static int getDisplayHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The system's navigation bar height, 0 where the system defines none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Parses a color such as "#ffffff"; a missing or malformed value gives
     * {@link AppConstants#defaultColor}.
     */
    public static int parseColorSafe(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return AppConstants.defaultColor;
        }
    }
}
