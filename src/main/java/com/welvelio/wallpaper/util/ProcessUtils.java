package com.welvelio.wallpaper.util;

import android.content.Context;

/**
 * The app's process helper handed to the ads plugin (AdManager.processUtils); it holds the
 * application context.
 */
public class ProcessUtils {

    private static volatile ProcessUtils instance;

    private final Context context;

    private ProcessUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ProcessUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ProcessUtils.class) {
                if (instance == null) {
                    instance = new ProcessUtils(context);
                }
            }
        }
        return instance;
    }
}
