/*
 * Builds the category screen: a tab strip over a ViewPager with six CategoryChildFragment pages,
 * one for each category type. Each page gets its type through a Bundle. The adapter pairs the
 * pages with the title ids in order, and a page change listener logs which tab was chosen.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.LazyFragment;
import com.welvelio.wallpaper.ui.adapter.TabPagerAdapter;
import com.welvelio.wallpaper.util.EventTracker;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends LazyFragment {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_category)
    ViewPager mVpCategory;

    /**
     * This order must match the order in which initTabs adds the pages and the positions handled
     * in onPageSelected.
     */
    private int[] titleResIds = {
            R.string.girl, R.string.natural, R.string.animal, R.string.food, R.string.video, R.string.funny
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        initTabs();
    }

    private void initTabs() {
        List<LazyFragment> lazyFragments = new ArrayList<>();
        CategoryChildFragment personCategory = new CategoryChildFragment();
        Bundle personBundle = new Bundle();
        // The type string must match a case in CategoryChildFragment.setPageCount exactly, or that
        // page's count is never set.
        personBundle.putString("type", "Person");
        personBundle.putInt("page", 4);
        personCategory.setArguments(personBundle);
        lazyFragments.add(personCategory);

        CategoryChildFragment nauturalCategory = new CategoryChildFragment();
        Bundle nauturalBundle = new Bundle();
        nauturalBundle.putString("type", "Natural");
        nauturalBundle.putInt("page", 5);
        nauturalCategory.setArguments(nauturalBundle);
        lazyFragments.add(nauturalCategory);

        CategoryChildFragment animalCategory = new CategoryChildFragment();
        Bundle animalBundle = new Bundle();
        animalBundle.putString("type", "Animal");
        animalBundle.putInt("page", 2);
        animalCategory.setArguments(animalBundle);
        lazyFragments.add(animalCategory);

        CategoryChildFragment foodCategory = new CategoryChildFragment();
        Bundle foodBundle = new Bundle();
        foodBundle.putString("type", "Food");
        foodBundle.putInt("page", 1);
        foodCategory.setArguments(foodBundle);
        lazyFragments.add(foodCategory);

        CategoryChildFragment videoCategory = new CategoryChildFragment();
        Bundle videoBundle = new Bundle();
        videoBundle.putString("type", "Video");
        videoBundle.putInt("page", 1);
        videoCategory.setArguments(videoBundle);
        lazyFragments.add(videoCategory);

        CategoryChildFragment funnyCategory = new CategoryChildFragment();
        Bundle funnyBundle = new Bundle();
        funnyBundle.putString("type", "Funny");
        funnyBundle.putInt("page", 1);
        funnyCategory.setArguments(funnyBundle);
        lazyFragments.add(funnyCategory);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), titleResIds, lazyFragments, getActivity());
        mVpCategory.setAdapter(adapter);
        // With a limit of 5 and six pages, every page stays alive while another is shown, so a tab
        // keeps its loaded list when the user comes back to it.
        mVpCategory.setOffscreenPageLimit(5);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        mTabLayout.setViewPager(mVpCategory);
        mVpCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs a tracking event naming the selected category; the positions follow the
                // order of titleResIds, and any other position is ignored.
                switch (position) {
                    case 0:
                        EventTracker.logEvent("分类界面", "选择girl");
                        break;
                    case 1:
                        EventTracker.logEvent("分类界面", "选择natural");
                        break;
                    case 2:
                        EventTracker.logEvent("分类界面", "选择animal");
                        break;
                    case 3:
                        EventTracker.logEvent("分类界面", "选择food");
                        break;
                    case 4:
                        EventTracker.logEvent("分类界面", "选择video");
                        break;
                    case 5:
                        EventTracker.logEvent("分类界面", "选择funny");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
