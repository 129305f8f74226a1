/*
 * Supplies a list of LazyFragment pages to a ViewPager and gives each tab a title, preferring a
 * string resource id for that position.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableString;

import com.welvelio.wallpaper.base.LazyFragment;

import java.util.List;

/**
 * ViewPager适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private int[] titleResIds;
    private SpannableString[] spannableTitles;
    private List<LazyFragment> fragments;
    private Context context;

    public TabPagerAdapter(FragmentManager fm, int[] titleResIds, List<LazyFragment> fragments, Context context) {
        super(fm);
        this.titleResIds = titleResIds;
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resource titles win, spannableTitles is used only when titleResIds is null or shorter
        // than position + 1, and with neither the base adapter's title is returned.
        if (titleResIds != null && titleResIds.length > position) {
            return context.getResources().getString(titleResIds[position]);
        } else if (spannableTitles != null && spannableTitles.length > position) {
            return spannableTitles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        // With a null fragment list, getCount is 0, so no position is requested.
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
