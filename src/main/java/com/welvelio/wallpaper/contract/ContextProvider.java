/*
 * Lets views and other callers expose an Android Context on request.
 */
package com.welvelio.wallpaper.contract;

import android.content.Context;

public interface ContextProvider {

    /**
     * provide a context
     */
    Context getContext();
}
