package com.welvelio.wallpaper.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.login.widget.LoginButton;

/**
 * Facebook login button whose height can be set to match a neighbouring view.
 */
public class FacebookLoginButton extends LoginButton {

    /**
     * Height in pixels forced on the button; 0 keeps the height the button measures itself.
     */
    private int viewHeight;

    public FacebookLoginButton(Context context) {
        super(context);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect on the next layout pass, so callers follow it with requestLayout().
     */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewHeight > 0) {
            setMeasuredDimension(getMeasuredWidth(), viewHeight);
        }
    }
}
