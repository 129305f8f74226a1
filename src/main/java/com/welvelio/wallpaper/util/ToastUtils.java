/*
 * Shows short toasts through a single reused Toast, so a new message replaces the visible one
 * instead of queueing behind it.
 */
package com.welvelio.wallpaper.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, CharSequence text) {
        if (toast == null) {
            // The first caller's context stays referenced by the static toast for the life of the
            // process.
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

}
