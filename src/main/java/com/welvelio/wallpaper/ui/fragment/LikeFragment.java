/*
 * Lists liked wallpapers in a three-column grid with refresh and load-more turned off. Likes are
 * requested when the views are built, and again whenever event 1012 arrives on the bus. Each
 * result is announced as event 1011 carrying the number of likes, which MyFragment uses for its
 * first tab's count. The adapter's items are replaced after that post.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseMvpFragment;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;
import com.welvelio.wallpaper.presenter.LikeWallpaperPresenter;
import com.welvelio.wallpaper.contract.LikeContract;
import com.welvelio.wallpaper.ui.adapter.LikeAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class LikeFragment extends BaseMvpFragment<LikeWallpaperPresenter> implements LikeContract.LikeView {
    @BindView(R.id.rv)
    XRecyclerView mRecycleView;

    /**
     * Created in initRecyclerView, which initViews runs before the first load request so that the
     * first showLikes finds an adapter.
     */
    LikeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        initRecyclerView();
        presenter.loadLikeWallpapers();
    }

    @Override
    protected void onAfterViewCreated() {
        super.onAfterViewCreated();
        addDisposable(RxBus.getInstance().subscribe(Event.class, this::handleEvent));
    }

    void handleEvent(Event event) throws Exception{
        switch (event.what){
            case 1012:
                presenter.loadLikeWallpapers();
                break;
        }
    }

    @Override
    public void setupFragmentComponent() {
        getComponent().inject(this);
    }

    @Override
    public void showLikes(List<LikeWallpaperBean> likes) {
        // An empty list still posts, with a count of 0, so the likes tab count drops to zero.
        RxBus.getInstance().post(new Event(1011, likes.size()));

        adapter.setItems(likes);
    }


    private void initRecyclerView() {
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setLoadingMoreEnabled(false);
        mRecycleView.setLoadingMoreProgressStyle(25);

        adapter = new LikeAdapter(getActivity());
        mRecycleView.setAdapter(adapter);
    }
}
