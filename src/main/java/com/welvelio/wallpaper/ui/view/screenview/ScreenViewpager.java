/*
 * Two-page lock-screen pager. On each attach it builds a fresh password page (index 0) and clock
 * page (index 1), installs an adapter over that list, then moves to page 1 on the next pass of the
 * looper. The adapter returns POSITION_NONE for every item. isPreview reads the preview flag from
 * a parent ScreenLockViewFrameLayout, and the clock page consults it.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.service.WallpaperService;

import java.util.ArrayList;

public class ScreenViewpager extends ViewPager {

    /**
     * Page list indexed by position, with the password page at 0 and the clock page at 1; it is
     * replaced on each attach.
     */
    private ArrayList<View> pages = new ArrayList<View>();
    private ScreenLockViewWithPassWord leftView;
    private ScreenCenterView1 centerView;


    private Context context = null;


    public ScreenViewpager(Context context) {
        super(context);
        this.context = context;

    }


    public ScreenViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public ScreenLockViewWithPassWord getLeftView() {
        return leftView;
    }

    public ScreenCenterView1 getCenterView() {
        return centerView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initPages();
    }

    private void initPages() {
        // A limit of 2 covers both pages, so neither is destroyed while the other is shown.
        setOffscreenPageLimit(2);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Fresh page views are created on every attach, replacing those from any previous attach.
        leftView = new ScreenLockViewWithPassWord(context);
        centerView = new ScreenCenterView1(context, this);
        pages = new ArrayList<>();
        pages.add(leftView);
        pages.add(centerView);
        setAdapter(pagerAdapter);
        // Posted with zero delay to the current thread's looper, so setCurrentItem(1) runs after
        // the attach finishes and the pager opens on the clock page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCurrentItem(1);
            }
        }, 0);
    }

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return (pages == null) ? 0 : pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt page and returns the view itself as the key, which
            // isViewFromObject compares by identity.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page.
            return POSITION_NONE;
        }
    };


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
        Log.e("ScreenViewpager", "onDetachedFromWindow");
    }

    public boolean isPreview() {
        // Returns false when the parent is anything other than ScreenLockViewFrameLayout,
        // including a null parent after detach.
        if (getParent() != null && getParent() instanceof ScreenLockViewFrameLayout) {
            ScreenLockViewFrameLayout frameLayout = (ScreenLockViewFrameLayout) getParent();
            return frameLayout.isPreview();
        }
        return false;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE && centerView != null) {
        }
    }

    private ViewPager.OnPageChangeListener pageListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            // Selecting page 0 while the password option is off starts WallpaperService with
            // hide_screen_viewpager set to true.
            if(position==0&&!AppPrefs.isToUserPassword()){
                Intent intent = new Intent(context, WallpaperService.class);
                intent.putExtra("hide_screen_viewpager",true);
                context.startService(intent);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
