/*
 * Wallpaper helpers that work on the application context. One decodes an image file and sets it as
 * the system wallpaper. Another stores a video path, then either notifies the running video
 * wallpaper service or opens the system live-wallpaper picker. A query reports whether a live
 * wallpaper, optionally only this app's own, is active. Errors are caught and shown as toasts.
 */
package com.welvelio.wallpaper.helper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.Toast;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppConstants;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.ui.service.VideoWallpaperService;
import com.welvelio.wallpaper.util.ads.AdHelper;

public class WallpaperUtils {

    private static Context context = WallpaperApplication.getInstance();

    /**
     * 设置静态壁纸
     */
    public static void setStaticWallpaper(String path) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (wallpaperManager == null) {
                Toast.makeText(context, R.string.failed_to_set_wallpaper, Toast.LENGTH_SHORT).show();
                return;
            }

            // On API 24 and later, FLAG_SYSTEM sets only the home-screen wallpaper, and the true
            // argument allows the image to be backed up.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(BitmapFactory.decodeFile(path), null, true, WallpaperManager.FLAG_SYSTEM);
                Toast.makeText(context, R.string.set_wallpaper_successfully, Toast.LENGTH_SHORT).show();
            } else {
                wallpaperManager.setBitmap(BitmapFactory.decodeFile(path));
                Toast.makeText(context, R.string.set_wallpaper_successfully, Toast.LENGTH_SHORT).show();
            }

            // Shown only after a successful set, because any exception jumps straight to the
            // catch.
            AdHelper.showFullScreenAd("设置静态壁纸完成", false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.failed_to_set_wallpaper, Toast.LENGTH_SHORT).show();
        }
    }

    public static void setLiveWallpaper(String path, Activity activity) {
        try {
            // 保存视频路径
            AppPrefs.setVideoWallpaperPath(path);

            // 切换视频动态壁纸
            if (isLiveWallpaperActive(true)) {
                // This app's wallpaper is already active, so the running service only needs to be
                // told about the newly saved path.
                VideoWallpaperService.notifyVideoChanged(activity);
            } else {
                // Otherwise opens the system picker with this app's video service preselected; the
                // result is delivered to the given activity.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context.getPackageName(), VideoWallpaperService.class.getCanonicalName()));
                activity.startActivityForResult(intent, 43539);
            }

            AdHelper.setAdState(3);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.failed_to_set_wallpaper, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取已保存的壁纸视频路径
     */
    public static String getSavedWallpaperPath() {
        return AppPrefs.getVideoWallpaperPath();
    }

    /**
     * 是否正在使用动态壁纸
     *
     * @param ownWallpaperOnly true - 使用pkgName判断, false - 判断动态壁纸是否已设置，不管是谁设置的
     * @return 是否正在使用动态壁纸
     */
    public static boolean isLiveWallpaperActive(boolean ownWallpaperOnly) {
        // getWallpaperInfo returns null while a static wallpaper is set, which leaves the package
        // name null.
        WallpaperInfo currentWallpaperInfo = WallpaperManager.getInstance(WallpaperApplication.getInstance()).getWallpaperInfo();
        String currentPkgName = null;
        if (currentWallpaperInfo != null) {
            currentPkgName = currentWallpaperInfo.getPackageName();
        }
        if (ownWallpaperOnly) {
            // Example: a live wallpaper from another app gives false here, but true when
            // ownWallpaperOnly is false.
            return currentPkgName != null && currentPkgName.equals(AppConstants.packageName);
        } else {
            return currentPkgName != null;
        }
    }
}
