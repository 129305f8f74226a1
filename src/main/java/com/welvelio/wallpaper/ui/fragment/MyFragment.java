/*
 * Builds a screen with a credits score drawn in a gradient and a tab pager holding the likes and
 * downloads lists, whose tab labels show counts. Bus events keep the counts and score current:
 * 1011 carries the like count from LikeFragment, 1013 triggers a rescan of the download folder,
 * and 1016 rereads the credits from AppPrefs. Tapping the score area logs an event and opens
 * IntegralMallActivity. The bus subscription is added to the fragment's disposables after the view
 * is created.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppConstants;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.LazyFragment;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.ui.activity.IntegralMallActivity;
import com.welvelio.wallpaper.ui.adapter.TabPagerAdapter;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyFragment extends LazyFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_score)
    TextView mTvScore;

    private List<LazyFragment> fragments;
    /**
     * Tab titles, indexed like the fragments list: position 0 is likes and position 1 is
     * downloads.
     */
    private int[] titleResIds = {R.string.like, R.string.download};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {

        // The gradient runs horizontally across a width of one text size. CLAMP keeps the end
        // colour beyond that width, so the later digits of a long number are drawn in the second
        // colour.
        Shader shader = new LinearGradient(0, 0, mTvScore.getPaint().getTextSize(), 0,
                getResources().getColor(R.color.color_4b31ee),
                getResources().getColor(R.color.color_d619ff), Shader.TileMode.CLAMP);
        mTvScore.getPaint().setShader(shader);
        // Credits are shown as plain decimal text.
        mTvScore.setText(AppPrefs.getCredits() + "");

        initViewPager();
    }


    @Override
    protected void onAfterViewCreated() {
        super.onAfterViewCreated();
        addDisposable(RxBus.getInstance().subscribe(Event.class, this::handleEvent));
    }

    void handleEvent(Event event)throws Exception {
        switch (event.what) {
            case 1011:
                updateTab(0, event.arg, R.string.like);
                break;
            case 1013:
                // The event does not carry the download count; the folder is rescanned each time.
                updateTab(1, countLocalWallpapers(), R.string.download);
                break;
            case 1016:
                mTvScore.setText(AppPrefs.getCredits() + "");
                break;
        }
    }

    private void initViewPager() {
        // Posting defers the spacing until after initViews returns, when setupWithViewPager below
        // has created the tabs.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.setTabSpacing(mTabLayout, 30, 30);
            }
        });
        // This order must match titleResIds and the positions used by updateTab and
        // onPageSelected.
        fragments = new ArrayList<>();
        fragments.add(new LikeFragment());
        fragments.add(new DownloadFragment());

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titleResIds, fragments, getActivity());
        mVp.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mVp);

        // The like count starts at 0 and is replaced when LikeFragment posts event 1011; the
        // download count is read from disk now.
        updateTab(0, 0, R.string.like);
        updateTab(1, countLocalWallpapers(), R.string.download);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Logs an analytics event naming the selected tab; other positions log nothing.
                switch (position) {
                    case 0:
                        EventTracker.logEvent("我的界面", "选择喜欢");
                        break;
                    case 1:
                        EventTracker.logEvent("我的界面", "选择下载");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateTab(int position, int count, int stringID) {
        try {
            // getTabAt returns null for an out-of-range position; the catch swallows that and any
            // other failure and leaves the tab as it was.
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            // The custom layout is inflated once per tab and reused by later updates.
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.view_my_tablayout_item);
            }
            View view = tab.getCustomView();
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvCount = view.findViewById(R.id.tv_count);
            tvTitle.setText(getString(stringID));
            tvCount.setText(count + "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Counts downloaded files, skipping .mp4 videos
    private int countLocalWallpapers(){
        // Returns 0 when the folder is missing, is not a directory, or listFiles fails and returns
        // null.
        int size = 0;
        File wallpapersDir = new File(AppConstants.wallpaperDirPath);
        if (wallpapersDir.exists() && wallpapersDir.isDirectory()) {
            File[] files = wallpapersDir.listFiles();
            if (files == null) {
                return size;
            }
            List<String> wallpaperPaths = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                // The match is case-sensitive and subdirectories are counted too; for example,
                // a.jpg, b.mp4 and c.png give 2.
                if (files[i].getAbsolutePath().endsWith(".mp4")) {
                    continue;
                }
                wallpaperPaths.add(files[i].getAbsolutePath());
            }
            size = wallpaperPaths.size();
        }
        return size;
    }


    @OnClick(R.id.ll_score)
    public void onViewClicked() {
        EventTracker.logEvent("我的", "点击积分商城");
        IntentUtils.startActivity(context, IntegralMallActivity.class);
    }
}
