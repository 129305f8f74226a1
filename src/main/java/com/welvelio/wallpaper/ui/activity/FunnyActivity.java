/*
 * Shows a two-column, paged grid of funny wallpapers with swipe-to-refresh and load-more, backed
 * by FunnyWallpaperPresenter. The starting page number comes from a PageBean cached in
 * WallpaperApplication.funnyPageBean. When that cache is missing, the presenter loads pages first.
 * Loading walks page numbers downward, one presenter call per page, and showFunnyWallpapers()
 * either replaces or appends the adapter's items depending on the refreshing flag. RxBus event
 * 1017 makes the adapter refresh using the event's arg.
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
import com.welvelio.wallpaper.model.bean.FunnyWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.presenter.FunnyWallpaperPresenter;
import com.welvelio.wallpaper.contract.FunnyContract;
import com.welvelio.wallpaper.ui.adapter.FunnyAdapter;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class FunnyActivity extends BaseActivity<FunnyWallpaperPresenter> implements FunnyContract.FunnyView,
        XRecyclerView.LoadingListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleView)
    XRecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * The page last requested. It starts at the cached page number and drops by one on each
     * load-more.
     */
    private int page;
    private FunnyAdapter adapter;
    private boolean refreshing = false;

    @Override
    protected void setupActivityComponent() {
        getComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordinary;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(getString(R.string.funny));
        setupRefresh();
        setupRecyclerView();
        requestData();
        EventTracker.logEvent("自定义日活", "有趣壁纸界面");
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Event 1017 refreshes the list's lock icons. The null check covers events that arrive while
        // no adapter exists.
        addDisposable(RxBus.getInstance().subscribe(Event.class, this::handleEvent));
    }

    private void handleEvent(Event event) throws Exception {
        switch (event.what) {
            case 1017:
                if (adapter != null) {
                    adapter.refresh(event.arg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showPage(PageBean bean) {
        // Cached app-wide, so later requests in requestData skip loadPages.
        WallpaperApplication.funnyPageBean = bean;
        // Example: a page value of 5 loads page 5, then 4, 3, 2 and 1 on successive load-mores.
        // The next load-more reaches 0 and stops.
        page = bean.getFunnyPage();
        presenter.loadFunnyWallpapers(page);
    }

    @Override
    public void showFunnyWallpapers(List<FunnyWallpaperBean> bean) {
        // A refresh replaces the list and any other load appends to it. refreshing is only cleared
        // in onLoadMore(), so loads after a refresh keep replacing until the next load-more.
        if (refreshing) {
            adapter.setItems(bean);
        } else {
            adapter.addItems(bean);
        }
    }

    @Override
    public void onRefresh() {

    }

    // 加载更多：按页码倒序继续加载，页码用尽时不再加载
    @Override
    public void onLoadMore() {
        refreshing = false;
        // Decremented before the test, so after page 1 the value becomes 0 and no request is sent.
        page--;
        if (page <= 0) {
            // Ends the footer's loading state even though no request was made, then hides
            // load-more.
            mRecycleView.loadMoreComplete();
            mRecycleView.setNoMore(true);
        } else {
            presenter.loadFunnyWallpapers(page);
        }
    }

    @Override
    public void finishLoading() {
        // Stops both indicators, whether the load came from a refresh or a load-more.
        super.finishLoading();
        mRecycleView.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.iv_back)
    public void click() {
        finish();
        EventTracker.logEvent("有趣壁纸界面", "点击返回");
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshing is set before requestData so the result replaces the list.
                // setNoMore(false) turns load-more back on after it ran out.
                refreshing = true;
                mRecycleView.setNoMore(false);
                requestData();
            }
        });
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Shows the spinner for the first load that initData starts. finishLoading turns it off.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 2));
        // XRecyclerView's own pull-to-refresh is turned off, leaving refresh to mRefreshLayout.
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setLoadingMoreEnabled(true);
        mRecycleView.setLoadingMoreProgressStyle(18);
        mRecycleView.setLoadingListener(this);
        // Created before initData calls requestData, so loaded items always find an adapter.
        adapter = new FunnyAdapter(this);
        mRecycleView.setAdapter(adapter);
        View footView = mRecycleView.getFootView();
        ViewGroup.LayoutParams layoutParams = footView.getLayoutParams();
        // The footer height is AppConstants.footerHeightDp converted to pixels
        // for this screen.
        layoutParams.height = DeviceUtils.dpToPx(this, AppConstants.footerHeightDp);
        footView.setLayoutParams(layoutParams);
    }

    private void requestData() {
        if (WallpaperApplication.funnyPageBean == null) {
            // The page data is fetched first. showPage() then caches it and requests that page's
            // wallpapers.
            presenter.loadPages();
        } else {
            // Each refresh restarts from the cached page number and does not reload the page data.
            page = WallpaperApplication.funnyPageBean.getFunnyPage();
            presenter.loadFunnyWallpapers(page);
        }
    }
}
