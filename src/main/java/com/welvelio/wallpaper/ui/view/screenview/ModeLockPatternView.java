package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Pattern lock drawn with a downloaded theme: each cell shows the theme's normal or selected
 * image, and the joining line takes the theme's colour and width. Entry and the reported pattern
 * are those of {@link MaterialLockView}, so a pattern set on one is accepted by the other.
 */
public class ModeLockPatternView extends MaterialLockView {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;

    public ModeLockPatternView(Context context) {
        super(context);
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        invalidate();
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        invalidate();
    }

    /**
     * @param pathColor ARGB colour of the joining line
     */
    public void setPathColor(int pathColor) {
        this.pathColor = pathColor;
        invalidate();
    }

    /**
     * @param pathSize width of the joining line in pixels
     */
    public void setPathSize(int pathSize) {
        this.pathWidth = pathSize;
        invalidate();
    }

    /**
     * The theme image fills most of the cell; without one the plain cell is drawn.
     */
    @Override
    protected void drawCell(Canvas canvas, float centerX, float centerY, float cellSize,
                            boolean cellSelected, int activeColor) {
        Drawable drawable = cellSelected ? selectedDrawable : normalDrawable;
        if (drawable == null) {
            super.drawCell(canvas, centerX, centerY, cellSize, cellSelected, activeColor);
            return;
        }
        int half = (int) (cellSize * 0.4f);
        drawable.setBounds((int) centerX - half, (int) centerY - half,
                (int) centerX + half, (int) centerY + half);
        drawable.draw(canvas);
    }
}
