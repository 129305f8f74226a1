/*
 * Share helpers that build an ACTION_SEND intent from the application context and launch it
 * through a system chooser. The public methods choose text or image mode and pass optional package
 * and class names; when both are given, the intent targets that one component. Failures are caught
 * and reported with a toast.
 */
package com.welvelio.wallpaper.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.WallpaperApplication;

import java.io.File;

public class ShareUtils {

    /**
     * Read once from the application singleton when the class loads; share does nothing if it is
     * null.
     */
    private static Context context = WallpaperApplication.getInstance();

    public static void shareText(String shareText) {
        shareText(shareText, null, null);
    }

    public static void shareText(String shareText, String packageName, String className) {
        share(context, shareText, true, false, false, false, null, packageName, className);
    }

    public static void shareImage(String shareText, String imgPath) {
        shareImage(shareText, imgPath, null, null);
    }

    public static void shareImage(String shareText, String imgPath, String packageName, String className) {
        // A null or empty image path is ignored and no message is shown.
        if (!TextUtils.isEmpty(imgPath)) {
            share(context, shareText, false, true, false, false, imgPath, packageName, className);
        }
    }

    private static void share(Context context, String shareText, boolean isText, boolean isImg, boolean isVideo, boolean isAudio, String path, String packageName, String className) {
        if (context == null) {
            return;
        }

        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // The same text is sent under three extra keys.
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            sendIntent.putExtra("sms_body", shareText);
            sendIntent.putExtra("Kdescription", shareText);
            if (isText) {
                sendIntent.setType("text/plain");
            }
            // The type flags are independent: if more than one is true, the type set last wins and
            // its stream extra replaces the earlier one.
            if (isImg) {
                sendIntent.setType("image/*");

                //分享图片
                Uri uri = Uri.fromFile(new File(path));
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            if (isVideo) {
                sendIntent.setType("video/*");

                //分享视频
                Uri uri = Uri.fromFile(new File(path));
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            if (isAudio) {
                sendIntent.setType("audio/*");

                // 分享音频
                Uri uri = Uri.fromFile(new File(path));
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // Both names are required; if only one is given, the chooser lists every matching app.
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                sendIntent.setComponent(new ComponentName(packageName, className));
            }

            // 设置分享列表的标题
            // 并且每次都显示分享列表
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooserIntent = Intent.createChooser(sendIntent, context.getString(R.string.select_app_share_title));
            if (chooserIntent == null) {
                Toast.makeText(context, R.string.don_not_share_tip_msdg, Toast.LENGTH_SHORT).show();
            } else {
                // Needed because the context is the application, not an activity.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from building or launching the intent ends here and shows a toast.
            Toast.makeText(context, R.string.don_not_share_tip_msdg, Toast.LENGTH_SHORT).show();
        }
    }
}
