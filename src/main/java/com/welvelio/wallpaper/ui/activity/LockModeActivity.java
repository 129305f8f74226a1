/*
 * Lists unlock modes in a two-column grid with pull-to-refresh and applies the one the user taps.
 * When prefs say a pattern or number password is in use, a built-in entry is placed first; the
 * presenter supplies the other modes through showModes, which marks each as cached or needing
 * download. A cached mode is applied directly or after a password screen, while an uncached one is
 * downloaded first and returns through updateMode. Password screens answer on RxBus with event
 * codes 1007 or 1009, caught by one subscription that each tap replaces and onDestroy disposes.
 * needPassword and keyFilePath carry the tapped mode's state across these callbacks.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseActivity;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.contract.ModeView;
import com.welvelio.wallpaper.model.bean.ModeEntry;
import com.welvelio.wallpaper.presenter.ThemePresenter;
import com.welvelio.wallpaper.ui.adapter.ModeAdapter;
import com.welvelio.wallpaper.ui.view.ISwipeRefreshLayout;
import com.welvelio.wallpaper.ui.view.RippleView;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.FileUtils;
import com.welvelio.wallpaper.util.FirebaseTracker;
import com.welvelio.wallpaper.util.ModeFileUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择解锁模式的页面
 */

public class LockModeActivity extends BaseActivity implements ModeView, RippleView.OnRippleCompleteListener {
    @BindView(R.id.rv_back)
    RippleView mRvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_mode)
    IRecyclerView rvMode;
    @BindView(R.id.refreshLayout)
    ISwipeRefreshLayout mRefreshLayout;
    ModeAdapter modeAdapter;

    List<ModeEntry> modes = new ArrayList<>();
    ThemePresenter themePresenter;
    /**
     * Assigned this activity in initData after setupRecycler has run; getContext and the click
     * handler's tracking calls read it.
     */
    Context context;
    private Disposable disposable;
    /**
     * Holds isModeLocked for the last tapped mode; updateMode reads it after a download finishes.
     */
    private boolean needPassword = false;
    /**
     * Path of the last tapped mode's key JSON, or null for a built-in entry; it is what gets
     * stored in prefs when a mode is applied.
     */
    private String keyFilePath = null;
    /**
     * Static, so it is shared by every instance; start sets it before launching, and setupRecycler
     * and requestModes read it.
     */
    private static int modePosition;

    public static void start(Activity activity, int position) {
        EventTracker.logEvent("LockModeActivity", "show_count");
        modePosition = position;
        activity.startActivity(new Intent(activity, LockModeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_mode;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        EventTracker.logEvent("LockModeActivity", "show");
        // initViews must run first, because it creates themePresenter, which setupRecycler calls.
        initViews();
        setupRecycler();
        context = this;
        initRefresh();
    }

    @Override
    public void setupActivityComponent() {
    }

    protected void initViews() {
        mTvTitle.setText(R.string.unlock_mode);
        mRvBack.setOnRippleCompleteListener(this);
        themePresenter = new ThemePresenter();
        themePresenter.attachView(this);
    }

    protected void setupRecycler() {
        // Only one of the two built-in ids is added, at index 0 with type 0; with neither pref set
        // the list starts empty.
        if (AppPrefs.isLockScreenModePatternPassword()) {
            modes.add(new ModeEntry());
            modes.get(0).setModeId("0_P");
            modes.get(0).setType(0);
        } else if (AppPrefs.isLockScreenModeNumberPassword()) {
            modes.add(new ModeEntry());
            modes.get(0).setModeId("0_N");
            modes.get(0).setType(0);
        }

        modeAdapter = new ModeAdapter(this, modes);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rvMode.setLayoutManager(layoutManager);
        rvMode.setAdapter(modeAdapter);
        // The request's results arrive in showModes.
        themePresenter.loadModes(modePosition);
        modeAdapter.setOnModeClickListener(new ModeAdapter.OnModeClickListener() {

            @Override
            public void onModeClick(ModeEntry modeEntry, int position) {
                FirebaseTracker.getInstance(context).logEvent("解锁模式", "点击", modeEntry.getModeId());
                EventTracker.logEvent("LockModeActivity", "click_item");
                // Subscribes before any password screen opens so the 1007 or 1009 event is caught.
                // Each click disposes the previous subscription before replacing it.
                subscribeUnlock(position, modeEntry);
                // Computed after subscribing and before any branch uses it.
                needPassword = themePresenter.isModeLocked(modeEntry);
                if (modeEntry.getModeId().equals("0_P") || modeEntry.getModeId().equals("0_N")) {
                    // Built-in entries have no key file, so applying one stores a null key path.
                    keyFilePath = null;
                    openPasswordOrUnlock(modeEntry, position);
                } else {
                    // 已下载到本地的模式直接使用，否则先下载
                    if (ModeFileUtils.isModeCached(modeEntry.getModeId())) {
                        computeKeyPath(modeEntry);
                        if (needPassword) {
                            // An id ending in "P" opens the password screen with 1, and any other
                            // id opens it with 0.
                            if (modeEntry.getModeId().endsWith("P")) {
                                SetPasswordActivity.start(LockModeActivity.this, 1, true, modeEntry.getModeId());
                            } else {
                                SetPasswordActivity.start(LockModeActivity.this, 0, true, modeEntry.getModeId());
                            }
                        } else {
                            markModeSet(position);
                            AppPrefs.setLockModeJson(keyFilePath);
                        }
                    } else {
                        // Downloads go to rebuildPath/<id>/zip_<id>.zip. The folder is created if
                        // missing, and any zip already at that path is deleted first; a failed
                        // delete is only printed and the download still starts.
                        File folder = new File(ModeFileUtils.rebuildPath + "/" + modeEntry.getModeId());
                        File localPath = new File(ModeFileUtils.rebuildPath + "/" + modeEntry.getModeId() + "/" + "zip_" + modeEntry.getModeId() + ".zip");
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        if (localPath.exists()) {
                            try {
                                FileUtils.deleteFile(localPath.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The download's result comes back through updateMode with this position
                        // and entry.
                        themePresenter.downloadMode(modeEntry.getModeZip(), localPath.getAbsolutePath(), position, modeEntry);
                    }
                }


            }
        });
    }

    /**
     * Redraws the whole grid, then saves the mode id at this position as the selected one and logs
     * it; a null id skips both.
     */
    public void markModeSet(int position) {
        if (modeAdapter != null) {
            modeAdapter.notifyDataSetChanged();
        }
        if (modes.get(position).getModeId() != null) {
            AppPrefs.setLockModeSelected(modes.get(position).getModeId());
            FirebaseTracker.getInstance(context).logEvent("解锁模式", "设置完成", modes.get(position).getModeId());
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // Shows the spinner at once; showModes or showEmpty hides it.
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //显示下拉刷新
        mRefreshLayout.setRefreshing(true);
        //设置下拉刷新监听器
        mRefreshLayout.setOnRefreshListener(LockModeRefreshListener.create(this));

    }

    /**
     * 请求后台数据
     */
    final void requestModes() {
        // Uses the same static modePosition as the first load.
        themePresenter.fetchModeList(modePosition);
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.rv_back:
                EventTracker.logEvent("LockModeActivity", "back");
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeSubscription();
    }

    private void subscribeUnlock(int position, ModeEntry modeEntry) {
        // Disposing first keeps only the latest tap's consumer listening.
        disposeSubscription();
        disposable = RxBus.getInstance().subscribe(Event.class, LockModeConsumer.create(this, position, modeEntry));
    }

    /**
     * 1007 applies the mode, stores keyFilePath and sets the password flag for this mode id; 1009
     * only applies the mode; other codes are ignored.
     */
    final void handleUnlockEvent(int position, ModeEntry modeEntry, Event event) throws Exception {
        switch (event.what) {
            case 1007:
                markModeSet(position);
                AppPrefs.setLockModeJson(keyFilePath);
                AppPrefs.setPassword(modeEntry.getModeId(), true);
                break;
            case 1009:
                markModeSet(position);
                break;
        }
    }

    private void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public Context getContext() {
        // Returns null until initData has set the field.
        return context;
    }


    @Override
    public void showModes(final List<ModeEntry> modes) {
        // Posted to the UI thread, so this works whichever thread the presenter calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Every fetched mode gets type 1 when cached and 2 otherwise; the built-in entry
                // keeps type 0.
                for (ModeEntry mode : modes) {
                    // 检测本地是否已下载该模式
                    if (ModeFileUtils.isModeCached(mode.getModeId())) {
                        mode.setType(1);
                    } else {
                        // 没有保存 需要在线下载
                        mode.setType(2);
                    }
                }

                if (modeAdapter != null) {
                    if (LockModeActivity.this.modes != null && LockModeActivity.this.modes.size() > 0) {
                        // Here modes is the parameter. The built-in entry from the activity's own
                        // list is put in front of the fetched list, and the adapter gets that
                        // combined list while the field is left as it was.
                        modes.add(0, LockModeActivity.this.modes.get(0));
                    }
                    modeAdapter.setModes(modes);
                    modeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void updateMode(int position, ModeEntry modeEntry) {
        // Refreshes only the downloaded row; with a null entry nothing is applied.
        modeAdapter.notifyItemChanged(position);
        if (modeEntry != null) {
            computeKeyPath(modeEntry);
            openPasswordOrUnlock(modeEntry, position);
        }
    }

    public void computeKeyPath(ModeEntry modeEntry) {
        // Ids ending in "N" map to key_num.json and all others to key_pattern.json. For id "0_N"
        // the path is rebuildPath/0_N/zip_0_N/0_N_Z/key_num.json.
        keyFilePath = modeEntry.getModeId().endsWith("N") ? ModeFileUtils.rebuildPath + "/" + modeEntry.getModeId() + "/" + "zip_" + modeEntry.getModeId() + "/" + modeEntry.getModeId() + "_Z/" + "key_num.json"
                : ModeFileUtils.rebuildPath + "/" + modeEntry.getModeId() + "/" + "zip_" + modeEntry.getModeId() + "/" + modeEntry.getModeId() + "_Z/" + "key_pattern.json";
    }


    public void openPasswordOrUnlock(ModeEntry modeEntry, int position) {//开启密码弹窗或者直接设置主题
        // Follows the same password-or-apply rule as the cached branch of the tap handler, using
        // needPassword and keyFilePath set beforehand.
        if (needPassword) {
            if (modeEntry.getModeId().endsWith("P")) {
                SetPasswordActivity.start(this, 1, true, modeEntry.getModeId());
            } else {
                SetPasswordActivity.start(this, 0, true, modeEntry.getModeId());
            }
        } else {
            markModeSet(position);
            AppPrefs.setLockModeJson(keyFilePath);
        }
    }

}
