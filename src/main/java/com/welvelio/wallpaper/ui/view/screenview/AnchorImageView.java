/*
 * Sizes an image and places it inside a FrameLayout at an anchor point given in a 720 by 1280
 * design space. setImageBitmap records the bitmap size and registers a global layout listener.
 * setAnchorOffset marks a layout as pending and requests one. On the next layout pass the listener
 * scales the image, turns the anchor into screen margins, and shifts it by the offset fractions.
 * Call setAnchorPosition before setAnchorOffset, because only the offset call starts the layout.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvelio.wallpaper.util.DeviceUtils;

public class AnchorImageView extends ImageView {

    /**
     * Coordinate space that anchors and image pixel sizes are written in; the actual screen size
     * is divided by it to get scale factors.
     */
    final private float designWidth = 720, designHeight = 1280;

    private double offsetX = 0, offsetY = 0;
    /**
     * The scaled size differs from the screen size when the real height, display plus navigation
     * bar, differs from the screen height.
     */
    private int screenWidth = 0, screenHeight = 0;
    private int scaledWidth = 0, scaledHeight = 0;
    /**
     * Set only by setImageBitmap, so an image set through setImageDrawable is sized from whatever
     * bitmap came before, or from zero.
     */
    private int imageWidth, imageHeight;


    private float anchorX = 0, anchorY = 0;

    private boolean pendingLayout = false;

    public AnchorImageView(Context context) {
        super(context);
        initScreenMetrics();
    }

    public AnchorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenMetrics();
    }

    private void initScreenMetrics() {
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
        int displayHeight = DeviceUtils.getDisplayHeight(getContext());
        int navigationBarHeight = DeviceUtils.getNavigationBarHeight(getContext());
        int realHeight  = displayHeight + navigationBarHeight;
        // Integer arithmetic: with screenWidth 1080 and realHeight equal to screenHeight,
        // scaledWidth stays 1080.
        scaledWidth = screenWidth * screenHeight / realHeight;
        scaledHeight = screenHeight;
    }

    public void setAnchorPosition(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();
        }
        super.setImageBitmap(bm);
        // The listener does nothing until setAnchorOffset sets pendingLayout, and then it runs
        // once per offset change. It is registered once however often a bitmap is set.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    public void setAnchorOffset(double offsetX, double offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The flag makes the listener act once per call, not on every later layout pass.
        pendingLayout = true;
        requestLayout();

    }

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if(pendingLayout){
                // Cleared before setLayoutParams starts another layout, so the listener does not
                // loop.
                pendingLayout = false;

                setVisibility(View.INVISIBLE);

                // Example: imageWidth 100 with scaledWidth 1080 gives 100 × 1.5 = 150 px.
                int drawableMeasuredWidth = (int) (imageWidth * (scaledWidth / designWidth));
                int drawableMeasuredHeight = (int) (imageHeight * (scaledHeight / designHeight));
                // The cast requires the parent to be a FrameLayout.
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) getLayoutParams();
                p.gravity = Gravity.LEFT | Gravity.TOP;
                // With anchorX 360, screenWidth 1080, width 150 and offsetX 0.5: 540 − 75 = 465,
                // so the image is centred on the anchor.
                p.leftMargin = (int) (anchorX / designWidth * screenWidth
                        - offsetX * drawableMeasuredWidth);
                p.topMargin = (int) (anchorY / designHeight * screenHeight
                        - offsetY * drawableMeasuredHeight);
                p.width = drawableMeasuredWidth;
                p.height = drawableMeasuredHeight;
                setLayoutParams(p);
                setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
