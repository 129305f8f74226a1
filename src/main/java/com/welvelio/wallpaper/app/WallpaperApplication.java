package com.welvelio.wallpaper.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.ui.service.WallpaperService;
import com.welvelio.wallpaper.util.ads.AdHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the app-wide context and shared state, and starts the app's parts. Many
 * classes read {@link #getContext()} while they load, so it is set before anything else.
 */
public class WallpaperApplication extends Application {

    private static WallpaperApplication instance;
    private static Context context;

    /** Page counts from page.json, as last fetched by the splash, ordinary or video screen. */
    public static PageBean pageBean;
    /** Page counts as last fetched by the funny list. */
    public static PageBean funnyPageBean;
    /** Page counts as last fetched by a category tab. */
    public static PageBean cachedPage;
    /** The GCM message count for this device's country, from the data server. */
    public static int gcmCount;
    /** The fingerprint reader the lock screens share. */
    public static FingerprintIdentify fingerprintIdentify;

    /** The app's activities that are alive, oldest first. */
    public List<Activity> activityList = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    public static WallpaperApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        DatabaseManager.getInstance();
        AdHelper.initAds();
        // The lock service itself checks the lock screen switch whenever the screen goes off, so
        // it runs whether or not the switch is on.
        startService(new Intent(this, WallpaperService.class));
    }
}
