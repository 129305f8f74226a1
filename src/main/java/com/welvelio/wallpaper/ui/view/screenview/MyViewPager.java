/*
 * ViewPager whose touch and intercept handling log any IllegalArgumentException from the base
 * class and swallow it, so it does not propagate up the view hierarchy.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager
{
    public MyViewPager(Context context)
    {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0)
    {
        /*
         * Ignore IllegalArgumentException thrown by ViewPager and return false
         */
        try
        {
            return super.onTouchEvent(arg0);
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }

        // After a swallowed exception the event is reported as not consumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {

        /*
         * Ignore IllegalArgumentException thrown by ViewPager and return false
         */
        try
        {
            return super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }

        // After a swallowed exception the pager does not intercept, so the event goes on to its
        // children.
        return false;
    }

}
