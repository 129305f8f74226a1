/*
 * Lists video wallpapers in a two-column grid, loaded one page at a time from a start page taken
 * from the shared page info. loadVideos asks for that page info first when none is cached and
 * showPage continues from it; otherwise it requests the cached video page at once. Results arrive
 * in showVideos, finishLoading clears the indicators, and each load-more steps currentPage down by
 * one until it reaches 0. Bus events reach handleEvent through dispatchEvent.
 */
package com.welvelio.wallpaper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppConstants;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.base.BaseActivity;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.model.bean.VideoWallpaperBean;
import com.welvelio.wallpaper.presenter.VideoWallpaperPresenter;
import com.welvelio.wallpaper.contract.VideoContract;
import com.welvelio.wallpaper.ui.adapter.VideoAdapter;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class VideoActivity extends BaseActivity<VideoWallpaperPresenter> implements VideoContract.VideoView, XRecyclerView.LoadingListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleView)
    XRecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private VideoAdapter adapter;
    /**
     * While true, each showVideos result replaces the list instead of appending. It is set by
     * swipe refresh and cleared only in onLoadMore().
     */
    private boolean refreshing = false;
    private int currentPage;


    @Override
    protected void setupActivityComponent() {
        getComponent().inject(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_ordinary;
    }

    @Override
    public void initData(@Nullable Bundle savedInstance) {
        mTvTitle.setText(getString(R.string.video));
        setupRefreshLayout();
        setupRecyclerView();
        loadVideos();
        EventTracker.logEvent("\u81ea\u5b9a\u4e49\u65e5\u6d3b", "\u89c6\u9891\u58c1\u7eb8\u754c\u9762");
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The subscription is passed to addDisposable instead of being held here.
        addDisposable(RxBus.getInstance().subscribe(Event.class, VideoResultConsumer.create(this)));
    }

    private void handleEvent(Event event) throws Exception {
        switch (event.what) {
            // Only what 1017 is handled and other codes are ignored; the null check covers an
            // event arriving before setupRecyclerView creates the adapter.
            case 1017:
                if (adapter != null) {
                    adapter.refreshData(event.arg);
                }
                break;
        }
    }


    /**
     * Reached after loadPages when nothing was cached: the result is stored in
     * WallpaperApplication.pageBean so later loadVideos calls reuse it, and its video page is
     * requested first.
     */
    @Override
    public void showPage(PageBean pageBean) {
        WallpaperApplication.pageBean = pageBean;
        currentPage = pageBean.getVideoPage();
        presenter.loadVideoWallpapers(currentPage);
    }

    @Override
    public void showVideos(List<VideoWallpaperBean> videos) {
        // refreshing starts false, so the first load appends to the empty adapter; after a swipe
        // refresh the results replace the list.
        if (refreshing) {
            adapter.setItems(videos);
        } else {
            adapter.addItems(videos);
        }
    }

    /**
     * Pull refresh on the recycler view is disabled in setupRecyclerView; refreshing goes through
     * the SwipeRefreshLayout listener instead.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Pages are walked downward: from start page 3, load-more requests 2 then 1, and the next
        // call reaches 0 and marks the list as having no more items.
        currentPage -= 1;
        if (currentPage <= 0) {
            mRecycleView.loadMoreComplete();
            mRecycleView.setNoMore(true);
        } else {
            presenter.loadVideoWallpapers(currentPage);
        }
    }

    @Override
    public void finishLoading() {
        // Both indicators are cleared because the result may answer a load-more, the first load or
        // a swipe refresh.
        super.finishLoading();
        mRecycleView.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.iv_back)
    public void click() {
        finish();
        EventTracker.logEvent("\u89c6\u9891\u58c1\u7eb8\u754c\u9762", "\u70b9\u51fb\u8fd4\u56de");
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state so an exhausted list can page again, then reloads from
                // the start page.
                refreshing = true;
                mRecycleView.setNoMore(false);
                loadVideos();
            }
        });
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // The spinner shows during the first load and stays until finishLoading.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setLoadingMoreEnabled(true);
        mRecycleView.setLoadingMoreProgressStyle(18);
        mRecycleView.setLoadingListener(this);
        adapter = new VideoAdapter(this);
        mRecycleView.setAdapter(adapter);
        View view = mRecycleView.getFootView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The footer height comes from AppConstants.footerHeightDp converted to pixels for this
        // device.
        layoutParams.height = DeviceUtils.dpToPx(this, AppConstants.footerHeightDp);
        view.setLayoutParams(layoutParams);
    }

    private void loadVideos() {
        if (WallpaperApplication.pageBean == null) {
            presenter.loadPages();
        } else {
            // Re-reading the cached start page rewinds currentPage after load-more has lowered it.
            currentPage = WallpaperApplication.pageBean.getVideoPage();
            presenter.loadVideoWallpapers(currentPage);
        }
    }

    static void dispatchEvent(VideoActivity activity, Event event) {
        try {
            // Lets code outside this class deliver an Event to the private handleEvent; anything
            // it throws, checked or not, propagates unchanged from here.
            activity.handleEvent(event);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
