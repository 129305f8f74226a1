/*
 * Lists ordinary wallpapers in a two-column XRecyclerView, fed by WallpaperListPresenter through
 * the OrdinaryContract view callbacks. loadData either asks the presenter for page info or reads
 * the starting page from the copy cached in WallpaperApplication.pageBean, then loads that page.
 * Page info comes back through showPage, which caches it. Load-more walks page numbers down toward
 * 1, and swipe-to-refresh restarts from the cached starting page. The refreshing flag decides
 * whether results replace or extend the list, and finishLoading stops both the swipe spinner and
 * the load-more footer.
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
import com.welvelio.wallpaper.model.bean.OrdinaryWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.presenter.WallpaperListPresenter;
import com.welvelio.wallpaper.contract.OrdinaryContract;
import com.welvelio.wallpaper.ui.adapter.OrdinaryAdapter;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class OrdinaryActivity extends BaseActivity<WallpaperListPresenter>
        implements OrdinaryContract.OrdinaryView, XRecyclerView.LoadingListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleView)
    XRecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Current page number; it starts at the cached ordinary page and counts down with each
     * load-more.
     */
    private int page;
    /**
     * Set to true by a swipe refresh and to false by a load-more; showOrdinaryWallpapers reads it
     * to choose between replacing and appending.
     */
    private boolean refreshing = false;
    private OrdinaryAdapter adapter;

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
        mTvTitle.setText(getString(R.string.ordinary));

        setupRefresh();
        setupRecycleView();
        loadData();
        EventTracker.logEvent("自定义日活", "普通壁纸界面");
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Registered through addDisposable so the subscription is tracked with the activity's
        // other disposables.
        addDisposable(RxBus.getInstance().subscribe(Event.class, this::handleEvent));
    }

    private void handleEvent(Event event) throws Exception {
        switch (event.what) {
            case 1017:
                // Skipped while no adapter exists, so an early event does nothing.
                if (adapter != null) {
                    adapter.refreshData(event.arg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showPage(PageBean pageBean) {
        // Caches page info app-wide so later loadData calls skip loadPageInfo.
        WallpaperApplication.pageBean = pageBean;
        page = WallpaperApplication.pageBean.getOrdinary().getOrdinaryPage();
        presenter.loadWallpapers(page);
    }

    @Override
    public void showOrdinaryWallpapers(List<OrdinaryWallpaperBean> list) {
        // The first load leaves refreshing false, so its items are appended to the still-empty
        // adapter.
        if (refreshing) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Pages are fetched in decreasing order. For example, with a starting page of 3 the first
        // load fetches 3 and load-more then requests 2 and 1; the next load-more reaches 0 and
        // marks the list as having no more.
        page--;
        if (page <= 0) {
            mRecycleView.loadMoreComplete();
            mRecycleView.setNoMore(true);
        } else {
            presenter.loadWallpapers(page);
        }
    }

    @Override
    public void finishLoading() {
        super.finishLoading();
        mRecycleView.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.iv_back)
    public void click(){
        finish();
        EventTracker.logEvent("普通壁纸界面", "点击返回");
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                // Clears the no-more state so load-more works again once the list restarts from
                // the starting page.
                mRecycleView.setNoMore(false);
                loadData();
            }
        });

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Shows the spinner for the first load. finishLoading turns it off.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecycleView() {
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 2));
        // Pull-to-refresh of the XRecyclerView is off because the surrounding SwipeRefreshLayout
        // handles refresh.
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setLoadingMoreEnabled(true);
        mRecycleView.setLoadingMoreProgressStyle(18);
        mRecycleView.setLoadingListener(this);

        adapter = new OrdinaryAdapter(this);
        mRecycleView.setAdapter(adapter);

        View footView = mRecycleView.getFootView();
        ViewGroup.LayoutParams params = footView.getLayoutParams();
        // The footer height is AppConstants.footerHeightDp converted from dp to pixels.
        params.height = DeviceUtils.dpToPx(this, AppConstants.footerHeightDp);
        footView.setLayoutParams(params);
    }

    private void loadData() {
        if (WallpaperApplication.pageBean == null) {
            presenter.loadPageInfo();
        } else {
            page = WallpaperApplication.pageBean.getOrdinary().getOrdinaryPage();
            presenter.loadWallpapers(page);
        }
    }
}
