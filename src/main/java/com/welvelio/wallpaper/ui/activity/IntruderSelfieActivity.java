/*
 * Shows the stored intruder entries as a list and switches the screen among loading, empty and
 * list states. initData builds a repository on the shared database session, then the views and a
 * presenter over that repository, then asks the presenter to load. The presenter answers through
 * showIntruders, showNoNetwork, onIntrudersDeleted and showDeleteError. The options item deletes
 * every loaded entry, and its icon follows whether the empty view is showing. Tapping a type-1 row
 * opens a detail screen with request code 100, and an OK result from it reloads the list.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseActivity;
import com.welvelio.wallpaper.contract.IntruderView;
import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.db.IntruderRepository;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.presenter.IntruderListPresenter;
import com.welvelio.wallpaper.ui.adapter.IntruderAdapter;
import com.welvelio.wallpaper.ui.view.RippleView;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.FirebaseTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 入侵者自拍列表
 */

public class IntruderSelfieActivity extends BaseActivity implements IntruderView, IntruderAdapter.OnIntruderClickListener, RippleView.OnRippleCompleteListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_back)
    RippleView mRvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.ll_no_intruder)
    LinearLayout mLlNoIntruder;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    /**
     * The same list instance is handed to every adapter and to the detail screen, so clearing it
     * and notifying the adapter empties the visible rows.
     */
    private ArrayList<IntruderEntity> intruderList = new ArrayList<>();
    private IntruderAdapter adapter;
    /**
     * Stays null until onCreateOptionsMenu runs; showIntruders checks for null because a load can
     * finish before the menu exists.
     */
    private MenuItem optionMenuItem;
    private IntruderListPresenter listPresenter;
    IntruderRepository intruderRepository;

    /**
     * Logs the show event, then launches this screen from the fragment's context.
     */
    public static void start(Fragment fragment) {
        EventTracker.logEvent("IntruderSelfieActivity", "show");
        Intent intent = new Intent(fragment.getContext(), IntruderSelfieActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void setupActivityComponent() {
    }

    /**
     * The screen starts in the loading state, with the list and empty view hidden, until the
     * presenter calls back.
     */
    protected void initViews() {
        mTvTitle.setText(getString(R.string.intrude_delfie));
        mRvBack.setOnRippleCompleteListener(this);
        mLlNoIntruder.setVisibility(View.GONE);
        mRv.setVisibility(View.GONE);
        mLlLoading.setVisibility(View.VISIBLE);
        listPresenter = new IntruderListPresenter(intruderRepository);
        listPresenter.attachView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
    }

    protected void loadIntruders() {
        listPresenter.loadIntruders();
    }

    @Override
    public int getLayoutId() {
        // Logs a screen-shown event every time the layout id is requested.
        FirebaseTracker.getInstance(this).logEvent("入侵者拍照列表界面", "显示");
        return R.layout.activity_intruder_selfie;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The order matters: the repository must exist before initViews builds listPresenter, and
        // loadIntruders needs listPresenter.
        intruderRepository = new IntruderRepository(DatabaseManager.getInstance().daoSession);
        initViews();
        loadIntruders();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_intruder, menu);
        optionMenuItem = menu.findItem(R.id.option);
        // Picks the icon from the current state: the settings icon when the empty view is visible,
        // the clear icon otherwise. A menu created after the load has finished therefore still
        // matches the list.
        optionMenuItem.setIcon(mLlNoIntruder.getVisibility() == View.VISIBLE ? R.mipmap.ic_setting : R.drawable.ic_clear);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.option:
                FirebaseTracker.getInstance(this).logEvent("入侵者拍照列表界面", "点击设置");
                // With no loaded entries the tap is only logged and nothing is deleted.
                if (!com.litesuits.common.assist.Check.isEmpty(intruderList)) {
                    // Deletes every loaded entry. The result comes back through onIntrudersDeleted
                    // (success toast) or showDeleteError (failure toast).
                    listPresenter.deleteIntruders(intruderList);
                }
                break;
        }
        // Returns true whichever item was selected.
        return true;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.rv_back:
                FirebaseTracker.getInstance(this).logEvent("入侵者拍照列表界面", "返回");
                finish();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIntruders(List<IntruderEntity> list) {
        mLlLoading.setVisibility(View.GONE);
        // An empty result shows the empty view, drops any old entries and switches the icon to
        // settings.
        if (com.litesuits.common.assist.Check.isEmpty(list)) {
            mLlNoIntruder.setVisibility(View.VISIBLE);
            intruderList.clear();
            mRv.setVisibility(View.GONE);
            if (optionMenuItem != null) {
                optionMenuItem.setIcon(R.mipmap.ic_setting);
            }
        } else {
            mLlNoIntruder.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            intruderList.clear();
            intruderList.addAll(list);
            // Every non-empty load builds and attaches a new adapter over the shared list, so the
            // click listener is set again each time.
            adapter = new IntruderAdapter(intruderList, this);
            mRv.setAdapter(adapter);
            adapter.setOnIntruderClickListener(this);
            if (optionMenuItem != null) {
                optionMenuItem.setIcon(R.drawable.ic_clear);
            }
        }
    }

    @Override
    public void showNoNetwork() {
        // Reuses the empty view for the no-network case and leaves intruderList and the menu icon
        // unchanged.
        mLlLoading.setVisibility(View.GONE);
        mRv.setVisibility(View.GONE);
        mLlNoIntruder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteStarted() {

    }

    @Override
    public void onIntrudersDeleted() {
        Toast.makeText(this, getResources().getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
        // Clears the shared list and notifies the adapter, then shows the empty state with the
        // settings icon.
        intruderList.clear();
        adapter.notifyDataSetChanged();
        mRv.setVisibility(View.GONE);
        mLlLoading.setVisibility(View.GONE);
        mLlNoIntruder.setVisibility(View.VISIBLE);
        optionMenuItem.setIcon(R.mipmap.ic_setting);
    }

    @Override
    public void showDeleteError() {
        Toast.makeText(this, getResources().getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIntruderClick(IntruderEntity entity, int position) {
        // 只有图片条目才打开详情页
        if (adapter.getItemViewType(position) == 1) {
            FirebaseTracker.getInstance(this).logEvent("入侵者拍照列表界面", "点击进行图片详情查看");
            // Passes the whole list and the tapped entry; request code 100 is the one
            // onActivityResult checks.
            ShowIntruderImageActivity.start(this, intruderList, intruderList.get(position), 100);
        }
    }


    @Override
    public void loadAppIcon(ImageView imageView, String packageName) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK reloads; a cancelled detail screen leaves the list as it
        // is.
        if (requestCode == 100 && Activity.RESULT_OK == resultCode) {
            listPresenter.loadIntruders();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listPresenter is null if the activity is destroyed before initData ran.
        if (listPresenter != null) {
            listPresenter.detachView();
        }
    }
}
