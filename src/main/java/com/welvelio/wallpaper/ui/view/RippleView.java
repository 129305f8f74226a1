package com.welvelio.wallpaper.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Layout that wraps its child views and draws a growing circle from the touch point when it is
 * tapped. The tap still reaches the child or this view's own click listener at once; the
 * {@link OnRippleCompleteListener} is told when the ripple has finished.
 */
public class RippleView extends RelativeLayout {

    private static final int RIPPLE_DURATION = 300;
    private static final int RIPPLE_ALPHA = 90;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator rippleAnimator;
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    private boolean hasTouchPoint;

    private OnRippleCompleteListener onRippleCompleteListener;

    /**
     * Told once the ripple of a tap has finished.
     */
    public interface OnRippleCompleteListener {
        void onRippleComplete(RippleView rippleView);
    }

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The ripple is drawn over the children, so this layout must draw too.
        setWillNotDraw(false);
        setClickable(true);
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setColor(Color.WHITE);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onRippleCompleteListener = listener;
    }

    /**
     * Sees every event a child handles. The ripple starts when such a tap is released; the child
     * still gets the event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        rememberTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isInside(event)) {
            startRipple();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rememberTouch(event);
        return super.onTouchEvent(event);
    }

    /**
     * A click on this view itself (touch or programmatic) starts the ripple, then calls the click
     * listener.
     */
    @Override
    public boolean performClick() {
        startRipple();
        return super.performClick();
    }

    private void rememberTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                || event.getActionMasked() == MotionEvent.ACTION_UP) {
            rippleX = event.getX();
            rippleY = event.getY();
            hasTouchPoint = true;
        }
    }

    private boolean isInside(MotionEvent event) {
        return event.getX() >= 0 && event.getX() <= getWidth()
                && event.getY() >= 0 && event.getY() <= getHeight();
    }

    /**
     * A tap during a running ripple starts no second one, so the listener is told once per
     * ripple.
     */
    private void startRipple() {
        if (rippleAnimator != null && rippleAnimator.isRunning()) {
            return;
        }
        if (!hasTouchPoint) {
            rippleX = getWidth() / 2f;
            rippleY = getHeight() / 2f;
        }
        hasTouchPoint = false;

        // The circle grows until it covers the farthest corner.
        float dx = Math.max(rippleX, getWidth() - rippleX);
        float dy = Math.max(rippleY, getHeight() - rippleY);
        float maxRadius = (float) Math.sqrt(dx * dx + dy * dy);

        rippleAnimator = ValueAnimator.ofFloat(0f, maxRadius);
        rippleAnimator.setDuration(RIPPLE_DURATION);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rippleRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rippleRadius = 0;
                invalidate();
                if (onRippleCompleteListener != null) {
                    onRippleCompleteListener.onRippleComplete(RippleView.this);
                }
            }
        });
        rippleAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippleRadius > 0 && rippleAnimator != null) {
            // The ripple fades out as it grows.
            ripplePaint.setAlpha((int) (RIPPLE_ALPHA * (1f - rippleAnimator.getAnimatedFraction())));
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}
