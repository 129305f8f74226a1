package com.litesuits.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for litesuits-common's InputMethodUtils (not served): hides the soft keyboard through
 * the platform's InputMethodManager.
 */
public class InputMethodUtils {

    /**
     * Hides the soft keyboard shown for the activity's window. Does nothing before the window has
     * a decor view.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
