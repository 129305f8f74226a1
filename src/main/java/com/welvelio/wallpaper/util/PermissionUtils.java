/*
 * Checks and requests three special permissions that the user grants in system settings, chosen by
 * the string keys "opstr_get_usage_stats", "notification_listener_settings" and "float_window".
 * Checks read the current state directly; requests open the matching settings screen and record
 * the key and callback in static fields of PermissionChecker. Any other key is ignored: the check
 * returns false and the request opens nothing.
 */
package com.welvelio.wallpaper.util;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class PermissionUtils {

    /**
     * It declares no members.
     */
    public static class PermissionCallback {

    }

    public static class PermissionChecker {

        /**
         * Static fields keep only the most recent request; each new request overwrites the
         * previous key and callback.
         */
        private static PermissionCallback callback;
        private static String permission;

        public static boolean isPermissionGranted(Context mActivity,@NonNull String permission) {
            boolean res = false;
            switch (permission){
                case "opstr_get_usage_stats":
                    res = isUsageStatsGranted(mActivity);
                    break;
                case "notification_listener_settings":
                    res = isNotificationListenerGranted(mActivity);
                    break;
                case "float_window":
                    res = isFloatWindowGranted(mActivity);
                    break;
            }
            return res;
        }

        public static void requestPermission(Context mActivity, @NonNull String permission) {
            requestPermission(mActivity,permission,null);
        }

        public static void requestPermission(Context mActivity, @NonNull String permission, PermissionCallback callback) {
            // The key is stored before dispatch, even for an unknown key.
            PermissionChecker.permission = permission;
            switch (permission){
                case "opstr_get_usage_stats":
                    requestUsageStats(mActivity,callback);
                    break;
                case "notification_listener_settings":
                    requestNotificationListener(mActivity,callback);
                    break;
                case "float_window":
                    requestFloatWindow(mActivity,callback);
                    break;
            }
        }

        private static boolean isFloatWindowGranted(Context mContext) {
            return FloatWindowUtils.hasPermission(mContext);
        }

        private static boolean isUsageStatsGranted(Context mActivity) {
            boolean granted = false;
            if (Build.VERSION.SDK_INT >= 21) {
                AppOpsManager appOps = (AppOpsManager) mActivity.getSystemService(
                        Context.APP_OPS_SERVICE);
                // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts, so
                // MODE_DEFAULT reads as not granted.
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), mActivity.getPackageName());
                granted = (mode == AppOpsManager.MODE_ALLOWED);
            } else {
                // Below API 21 there is no usage-access setting to read, so access is treated as
                // granted.
                granted = true;
            }
            return granted;
        }

        private static boolean isNotificationListenerGranted(Context mActivity) {
            String pkgName = mActivity.getPackageName();
            // The setting holds flattened component names joined by colons, e.g.
            // "pkg.a/pkg.a.Listener:pkg.b/.Other"; any listener from this app's package counts as
            // granted.
            final String flat = Settings.Secure.getString(mActivity.getContentResolver(), "enabled_notification_listeners");
            if (!TextUtils.isEmpty(flat)) {
                final String[] names = flat.split(":");
                for (int i = 0; i < names.length; i++) {
                    final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                    if (cn != null) {
                        if (TextUtils.equals(pkgName, cn.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        private static void requestFloatWindow(Context mContext, PermissionCallback callback) {
            // Unlike the other requests, the callback is stored before the request is made.
            PermissionChecker.callback = callback;
            FloatWindowUtils.requestPermission(mContext);
        }

        private static void requestUsageStats(Context mActivity, PermissionCallback callback) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the settings screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mActivity.startActivity(intent);
                // The callback is stored only once the screen opened; on a SecurityException the
                // previous callback stays.
                PermissionChecker.callback = callback;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        private static void requestNotificationListener(Context mActivity, PermissionCallback callback) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mActivity.startActivity(intent);
                // Stored only after the screen opened; here any exception is caught, while
                // requestUsageStats catches only SecurityException.
                PermissionChecker.callback = callback;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
