package com.welvelio.wallpaper.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welvelio.wallpaper.app.WallpaperApplication;

/**
 * Sends the user to an app's store page.
 */
public class StoreRedirect {

    /**
     * Opens the Play Store page of packageName, in the store app where one is installed and in the
     * browser otherwise.
     */
    public static void openMarket(String packageName) {
        Context context = WallpaperApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
