/*
 * Places a text view inside a FrameLayout so that a fraction of its own size, set by the offset,
 * lands on an anchor given in a 720 by 1280 design space. Margins are recomputed only while
 * pendingLayout is set. setSetMargin or setFont sets the flag. onSizeChanged applies margins using
 * the new size but leaves the flag set, and the global layout listener then applies them again and
 * clears the flag. The listener is added on attach and removed on detach, and on detach the
 * typeface is reset to the default.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvelio.wallpaper.util.DeviceUtils;

public class AnchorTextView extends TextView {

    final private float designWidth = 720, designHeight = 1280;
    private Typeface typeface = null;
    private float offsetX = 0, offsetY = 0;
    private int screenWidth = 0, screenHeight = 0;
    private float anchorX = 0, anchorY = 0;
    private boolean pendingLayout = false;


    public AnchorTextView(Context context) {
        super(context);
        initScreenMetrics();
    }

    public AnchorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenMetrics();
    }

    private void initScreenMetrics() {
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        // Vertical anchors are scaled by the display height here, not by the screen height.
        screenHeight = DeviceUtils.getDisplayHeight(getContext());
    }

    public void setAnchorPosition(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    @Override
    public void setTextSize(float size){
        // Sizes are halved, so setTextSize(32) shows 16 sp.
        super.setTextSize(size / 2);

    }

    public void setTextColor(String color){
        // Parses the color string, then calls the int overload of setTextColor.
        int textColor = DeviceUtils.parseColorSafe(color);
        setTextColor(textColor);
    }

    /**
     * Only stores the fractions; they take effect at the next pending layout.
     */
    public void setOffset(float offsetX, float offsetY){
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setSetMargin(boolean isMargin){
        // Arms or disarms the next margin recompute without requesting a layout.
        this.pendingLayout = isMargin;
    }

    public void setFont(Typeface typeface){
        this.typeface = typeface;
        setTypeface(this.typeface, Typeface.NORMAL);
        // A new font changes the text size, so margins are recomputed from the new width and
        // height.
        pendingLayout = true;
        requestLayout();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        setTypeface(this.typeface);
        // Removing the listener here keeps it from being registered twice when the view is
        // attached again.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if(pendingLayout){
                pendingLayout = false;
                // Uses the current rendered size: with anchorX 720, screenWidth 1080, w 200 and
                // offsetX 1, leftMargin is 880, which puts the text's right edge at the screen
                // edge.
                int w = AnchorTextView.this.getWidth();
                int h = AnchorTextView.this.getHeight();
                // The cast requires the parent to be a FrameLayout.
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) getLayoutParams();
                p.gravity = Gravity.LEFT | Gravity.TOP;
                p.leftMargin = (int) (anchorX / designWidth * screenWidth
                        - w * offsetX);
                p.topMargin = (int) (anchorY / designHeight * screenHeight
                        - h * offsetY);
                setLayoutParams(p);
                setVisibility(View.VISIBLE);
                
            }
        }
    };



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The flag is not cleared here, so the global layout listener still runs afterwards and
        // makes the view visible.
        if(pendingLayout){
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) getLayoutParams();
            p.gravity = Gravity.LEFT | Gravity.TOP;

            p.leftMargin = (int) (anchorX / designWidth * screenWidth
                    - w * offsetX);
            p.topMargin = (int) (anchorY / designHeight * screenHeight
                    - h * offsetY);
            setLayoutParams(p);

        }
    }
}
