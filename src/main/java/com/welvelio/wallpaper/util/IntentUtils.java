/*
 * Starts activities with a few intent shapes: by class, with a string extra, for a result, as a
 * new task, as a plain-text send, and the fingerprint settings screen, whose class name is picked
 * from ROM checks and confirmed with the package manager before launch.
 */
package com.welvelio.wallpaper.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class IntentUtils {

    public static void startActivity(Context context, Class clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void startActivityWithExtra(Context context, Class clazz, String disable_password_type) {
        // The value is stored under the extra key "disable_password_type".
        context.startActivity(new Intent(context, clazz).putExtra("disable_password_type", disable_password_type));
    }

    public static void startActivityForResult(Activity activity, Class clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    public static void startActivityNewTask(Context context, Class clazz) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context such as a
        // service.
        context.startActivity(new Intent(context, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openFingerprintSettings(Activity mActivity) {
        String clazz = "com.android.settings.Settings$FingerprintEnrollSuggestionActivity";
        // The checks run in order and the first match wins; when none match, the fingerprint
        // enroll suggestion class stays chosen.
        if (RomUtils.isColorOs()) {
            clazz = "com.coloros.fingerprint.FingerLockActivity";
        } else if (RomUtils.hasFingerprintSettingsActivity()) {
            clazz = "com.android.settings.fingerprint.FingerprintSettingsActivity";
        } else if (RomUtils.usesMainSettingsForFingerprint()) {
            clazz = "com.android.settings.Settings";
        }
        // Any class the package manager cannot resolve is replaced by the main settings screen.
        if (!isActivityResolvable(mActivity,"com.android.settings",clazz)) {
            clazz = "com.android.settings.Settings";
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",clazz));
        intent.setAction("android.intent.action.VIEW");
        try {
            // The fixed request code routes the result back to this activity's onActivityResult.
            mActivity.startActivityForResult(intent, 43536);
        } catch (Exception e) {
            // If launching throws, the main settings screen is started instead with the same
            // request code.
            intent.setComponent(new ComponentName("com.android.settings","com.android.settings.Settings"));
            mActivity.startActivityForResult(intent, 43536);
            e.printStackTrace();
        }
    }

    public static boolean isActivityResolvable(Context context, String packageName, String name) {
        Intent intent = new Intent();
        intent.setClassName(packageName, name);

        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        // A null ResolveInfo means no installed activity matches that package and class.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        return resolveInfo != null;
    }

    public static void shareText(final Context context, String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        // The intent is started as is, without a chooser around it.
        context.startActivity(sendIntent);
    }
}
