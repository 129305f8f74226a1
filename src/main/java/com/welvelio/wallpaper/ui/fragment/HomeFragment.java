/*
 * Shows a home wallpaper feed: a two-column staggered list filled by a presenter with banners and
 * pages of hot wallpapers, behind a loading animation that finishLoading hides. initViews builds
 * the list and adapter before asking the presenter for data, because every presenter callback
 * writes into that adapter. Paging counts downward: showCount stores the page count in currentPage
 * and pageToLoad, and each non-empty batch decrements pageToLoad until it reaches zero and
 * load-more stops. A bus subscription, added to the fragment's disposables after the view is
 * created, passes event 1017 on to the adapter.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseMvpFragment;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.model.bean.BannerWallpaperBean;
import com.welvelio.wallpaper.model.bean.HotWallpaperBean;
import com.welvelio.wallpaper.presenter.HomeWallpaperPresenter;
import com.welvelio.wallpaper.contract.BannerContract;
import com.welvelio.wallpaper.ui.adapter.HomeAdapter;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.grid.GridSpacingDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomeWallpaperPresenter> implements BannerContract.BannerView {
    /**
     * Page count from showCount; it is the first page requested, and the page whose batch replaces
     * the list instead of appending to it.
     */
    private int currentPage;
    /**
     * Next page to request; it starts at currentPage and counts down to zero.
     */
    private int pageToLoad;

    @BindView(R.id.rv_home)
    XRecyclerView mRvHome;
    private HomeAdapter adapter;

    @BindView(R.id.animation_view)
    LottieAnimationView mAnimationView;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;

    private List<HotWallpaperBean> wallpaperList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        initRecyclerView();
        startLoadingAnimation();
        presenter.loadBanners();
        presenter.loadHotPage();
        presenter.loadGcmCount();
    }

    @Override
    protected void onAfterViewCreated() {
        super.onAfterViewCreated();
        addDisposable(RxBus.getInstance().subscribe(Event.class, this::handleEvent));
    }

    /**
     * Only event 1017 is handled; its arg goes to the adapter's refresh, which is skipped if the
     * list has not been set up yet.
     */
    void handleEvent(Event event) throws Exception {
        switch (event.what) {
            case 1017:
                if(adapter != null){
                    adapter.refresh(event.arg);
                }
                break;
        }
    }

    @Override
    public void showBanners(List<BannerWallpaperBean> bannerWallpaperBeans) {
        adapter.setBanners(bannerWallpaperBeans);
    }

    @Override
    public void showCount(int count) {
        currentPage = count;
        presenter.loadHotWallpapers(count);
        pageToLoad = count;
    }

    @Override
    public void showHotWallpapers(List<HotWallpaperBean> beans) {
        // On an empty batch the refresh indicator still stops, but the paging state is unchanged
        // and loadMoreComplete is not called.
        mRvHome.refreshComplete();
        if (beans.size() > 0) {
            // Trace for a count of 3: page 3 replaces the items and pageToLoad becomes 2.
            // Load-more requests page 2, which is appended, then page 1, which is also appended.
            // pageToLoad then reaches 0 and setNoMore stops further requests.
            if (pageToLoad == currentPage) {
                adapter.setHotWallpapers(beans);
            }else if (pageToLoad < currentPage) {
                adapter.appendHotWallpapers(beans);
            }
            mRvHome.loadMoreComplete();
            pageToLoad--;
            if (pageToLoad == 0) {
                mRvHome.setNoMore(true);
            }
            // Every non-empty batch is added here, including one that replaced the adapter's
            // items.
            wallpaperList.addAll(beans);
        }
    }

    private void startLoadingAnimation() {
        mAnimationView.playAnimation();
    }

    @Override
    public void finishLoading() {
        super.finishLoading();
        mLlAnimation.setVisibility(View.GONE);
        mAnimationView.cancelAnimation();
    }

    @Override
    public void setupFragmentComponent() {
        getComponent().inject(this);
    }

    private void initRecyclerView() {

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvHome.setLayoutManager(layoutManager);

        mRvHome.setRefreshProgressStyle(22);
        mRvHome.setLoadingMoreProgressStyle(7);
        // Pull refresh is off, so only onLoadMore drives paging.
        mRvHome.setPullRefreshEnabled(false);
        mRvHome.setLoadingMoreEnabled(true);

        mRvHome.addItemDecoration(new GridSpacingDecoration(DeviceUtils.dpToPx(getContext(), 10.0F)));


        adapter = new HomeAdapter(getActivity());
        mRvHome.setAdapter(adapter);

        mRvHome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting pageToLoad to currentPage makes the next batch replace the list and
                // restarts the countdown.
                pageToLoad = currentPage;
                presenter.loadHotWallpapers(pageToLoad);
            }

            @Override
            public void onLoadMore() {
                // pageToLoad was already decremented after the previous batch, so this requests
                // the next lower page.
                presenter.loadHotWallpapers(pageToLoad);
            }
        });
    }
}
