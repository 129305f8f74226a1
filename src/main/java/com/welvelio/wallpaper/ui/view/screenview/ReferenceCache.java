/*
 * Abstract base for caches of references keyed by character sequences in a concurrent map; clear
 * empties the map while holding this instance's lock.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.support.annotation.NonNull;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ReferenceCache<T> {
    @NonNull
    private final Map<CharSequence, Reference<T>> cache = new ConcurrentHashMap<>();

    public void clear() {
        synchronized (this) {
            this.cache.clear();
        }
    }
}
