/*
 * Draws inside the padding a pill-shaped bar: a faint track across the full width, then a white
 * fill from the left. Both setters store their value and call invalidate, so the bar is redrawn on
 * the next frame with the new ratio.
 */
package com.welvelio.wallpaper.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with rounded ends: a light track filled from the left in proportion to
 * current count / max count.
 */
public class ProgressView extends View {

    /**
     * White with alpha 0x33, about 20% opacity, so the track shows faintly under the fill.
     */
    private static final int TRACK_COLOR = 0x33FFFFFF;
    private static final int PROGRESS_COLOR = Color.WHITE;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int maxCount = 100;
    private float currentCount;

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setColor(PROGRESS_COLOR);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    /**
     * Values outside 0..max count are drawn as empty or full.
     */
    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the inner height, so both ends of the track and the fill are semicircles.
        float radius = (bottom - top) / 2f;

        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);

        // A max of zero or less draws only the track and avoids dividing by zero.
        if (maxCount <= 0) {
            return;
        }
        // For example, current 30 and max 120 give 0.25, so the fill covers a quarter of the inner
        // width.
        float fraction = Math.max(0f, Math.min(1f, currentCount / maxCount));
        // A zero fraction draws no fill rather than a zero-width rounded shape.
        if (fraction > 0f) {
            rect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
