/*
 * TextView that shows a number and owns two chained animators for a flip-style change. The
 * fade-out turns the view edge-on while it fades. When it ends, the stored text is applied and the
 * fade-in turns the view back from the other edge while restoring opacity. setNumber stores the
 * number as text and shows it at once.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

public class NumClockTextView extends TextView {
    private Context context = null;
    /**
     * Text applied when the fade-out ends; setNumber keeps it current.
     */
    private String text = "";

    private ValueAnimator fadeOutAnimator;
    private ValueAnimator fadeInAnimator;

    private PowerManager powerManager = null;

    public NumClockTextView(Context context) {
        super(context);
        this.context = context;
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        initAnimators();
    }

    public NumClockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        initAnimators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animators are rebuilt each time the view is attached, replacing the ones built in
        // the constructor along with their listeners.
        initAnimators();
    }

    private void initAnimators(){
        // Rotating from 0 to 90 degrees ends edge-on. The fade-in starts at 270, the other edge-on
        // angle, and ends at 360, which looks the same as 0.
        fadeOutAnimator = ValueAnimator.ofFloat(0f,90f);
        fadeInAnimator = ValueAnimator.ofFloat(270f,360f);

        fadeOutAnimator.setDuration(1000);
        fadeInAnimator.setDuration(1000);
        fadeOutAnimator.setInterpolator(new AccelerateInterpolator());
        fadeInAnimator.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                fadeInAnimator.start();
                setText(String.valueOf(text));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // getAnimatedFraction is the interpolated fraction. With AccelerateInterpolator at
                // half the duration it is 0.25, giving alpha 0.75 and a rotation of 22.5 degrees.
                setAlpha(1-animator.getAnimatedFraction());
                setRotationY((Float) animator.getAnimatedValue());
            }
        });
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                setAlpha(animator.getAnimatedFraction());
                setRotationY((Float) animator.getAnimatedValue());
            }
        });
    }

    public void setNumber(int number, boolean isAnim) {
        text = String.valueOf(number);
        setText(text);
    }
}
