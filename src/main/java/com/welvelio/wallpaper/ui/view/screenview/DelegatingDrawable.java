/*
 * Drawable that passes drawing and alpha changes to a wrapped drawable and does nothing while that
 * drawable is null. It reports itself as translucent, so views beneath it are still drawn.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class DelegatingDrawable extends Drawable {

    private Drawable wrapped;

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    /**
     * Color filters are not supported: every call throws a RuntimeException.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new RuntimeException();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
