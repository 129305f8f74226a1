/*
 * Shows one category's wallpapers in a two-column list that fills page by page as the user scrolls
 * and that a swipe refresh can reset. The "type" argument names the category and decides which
 * page count is read from a PageBean. The PageBean is fetched through the presenter and then
 * cached for the whole application, so later loads skip that request. The presenter reports back
 * through showPage and showCategories, and finishLoading stops both spinners. Items from a refresh
 * replace the list; items from load-more are added to the end.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppConstants;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.base.BaseMvpFragment;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.model.bean.CategoryWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.presenter.CategoryWallpaperPresenter;
import com.welvelio.wallpaper.contract.CategoryContract;
import com.welvelio.wallpaper.ui.adapter.CategoryAdapter;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class CategoryChildFragment extends BaseMvpFragment<CategoryWallpaperPresenter> implements CategoryContract.CategoryView, XRecyclerView.LoadingListener {
    /**
     * True while a swipe refresh is loading, so the first page replaces the list instead of being
     * appended. onLoadMore clears it so later pages append.
     */
    private boolean isRefreshing = false;
    @BindView(R.id.recycleView)
    XRecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Page number of the most recent request. It starts at the category's page count and goes down
     * by one with each load-more.
     */
    private int totalPages;
    private CategoryAdapter adapter;
    private String type;

    @Override
    public void setupFragmentComponent() {
        getComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_category;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        initRefreshLayout();
        // The type must be read before initRecycleView, which passes it to the adapter, and before
        // loadWallpapers, which makes requests with it.
        type = getArguments().getString("type");
        initRecycleView();
        loadWallpapers();
    }

    @Override
    protected void onAfterViewCreated() {
        super.onAfterViewCreated();
        // The subscription goes through addDisposable so that it is disposed together with the
        // fragment.
        addDisposable(RxBus.getInstance().subscribe(Event.class, this::handleEvent));
    }

    /**
     * Only event code 1017 is acted on: its arg is passed to the adapter. The null check covers an
     * event that arrives before initRecycleView has created the adapter.
     */
    void handleEvent(Event event) throws Exception {
        switch (event.what){
            case 1017:
                if(adapter != null) {
                    adapter.refresh(event.arg);
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void showPage(PageBean pageBean) {
        // Caching the PageBean lets other category tabs and later refreshes take the cached branch
        // of loadWallpapers.
        WallpaperApplication.cachedPage = pageBean;
        setPageCount(pageBean);
        presenter.loadCategoryWallpapers(totalPages, type);
    }

    @Override
    public void showCategories(List<CategoryWallpaperBean> categoryWallpaperBeen) {
        // After a swipe refresh, isRefreshing stays true until onLoadMore clears it, so every
        // batch delivered in between replaces the list.
        if(isRefreshing) {
            adapter.setItems(categoryWallpaperBeen);
        } else {
            adapter.addItems(categoryWallpaperBeen);
        }
    }

    @Override
    public void onRefresh() {

    }

    // Pages are requested from the highest page number down to 1.
    @Override
    public void onLoadMore() {
        isRefreshing = false;
        // For example, with 3 pages the first load asks for page 3, and load-more then asks for 2
        // and then 1. The next call reaches 0 and only marks the list as having no more items.
        totalPages--;
        if (totalPages <= 0) {
            mRecycleView.loadMoreComplete();
            mRecycleView.setNoMore(true);
        } else {
            presenter.loadCategoryWallpapers(totalPages, type);
        }
    }

    @Override
    public void finishLoading() {
        super.finishLoading();
        mRecycleView.loadMoreComplete();
        mRefreshLayout.setRefreshing(false);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                // Turns load-more back on after an earlier pass reached page 0; loadWallpapers
                // then resets totalPages from the page counts.
                mRecycleView.setNoMore(false);
                loadWallpapers();
            }
        });
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Shows the spinner for the first load. finishLoading hides it.
        mRefreshLayout.setRefreshing(true);
    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Pull-to-refresh on the list is off because the surrounding SwipeRefreshLayout handles
        // refreshing.
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setLoadingMoreEnabled(true);
        mRecycleView.setLoadingMoreProgressStyle(25);
        mRecycleView.setLoadingListener(this);

        adapter = new CategoryAdapter(getActivity(), type);
        mRecycleView.setAdapter(adapter);
        final View footView = mRecycleView.getFootView();
        ViewGroup.LayoutParams params = footView.getLayoutParams();
        // The footer height is converted from the dp constant to pixels for this device.
        params.height = DeviceUtils.dpToPx(getActivity(), AppConstants.footerHeightDp);
        footView.setLayoutParams(params);
    }

    private void setPageCount(PageBean pageBean) {
        // Maps each type string to its page count; a type not listed here leaves totalPages
        // unchanged.
        switch (type) {
            case "Person":
                totalPages = pageBean.getOrdinary().getPersonlPage();
                break;
            case "Natural":
                totalPages = pageBean.getOrdinary().getNaturalPage();
                break;
            case "Animal":
                totalPages = pageBean.getOrdinary().getAnimalPage();
                break;
            case "Food":
                totalPages = pageBean.getOrdinary().getFoodPage();
                break;
            case "Video":
                totalPages = pageBean.getVideoPage();
                break;
            case "Funny":
                totalPages = pageBean.getFunnyPage();
                break;
        }
    }

    private void loadWallpapers() {
        // With no cached PageBean, loadPages is requested, and showPage continues the load once
        // the PageBean arrives.
        if(WallpaperApplication.cachedPage == null) {
            presenter.loadPages();
        } else {
            setPageCount(WallpaperApplication.cachedPage);
            presenter.loadCategoryWallpapers(totalPages, type);
        }
    }
}
