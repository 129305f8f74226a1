/*
 * Shows one wallpaper, either a file already on disk or a remote wallpaper passed in the intent,
 * and lets the user unlock it with credits, download it, like it, share it and set it as home or
 * lock screen wallpaper. initData picks the source: a "filePath" extra or a finished matching
 * download goes straight to the local preview, otherwise the thumbnail is shown and any existing
 * download task for the HD url is observed. The downloaded flag, filePath and wallpaper fields are
 * shared by the download listener, the click handler and the set-wallpaper dialog, and showPreview
 * is where the preview and the button or progress area are switched. Like changes live only in the
 * liked flag until onDestroy writes them to the database.
 */
package com.welvelio.wallpaper.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.download.DownloadManager;
import com.welvelio.wallpaper.download.RequestFactory;
import com.welvelio.wallpaper.download.bean.Progress;
import com.welvelio.wallpaper.download.request.GetRequest;
import com.welvelio.wallpaper.download.task.DownloadListener;
import com.welvelio.wallpaper.download.task.DownloadTask;
import com.welvelio.wallpaper.helper.ShareUtils;
import com.welvelio.wallpaper.helper.WallpaperUtils;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;
import com.welvelio.wallpaper.model.bean.WallpaperBean;
import com.welvelio.wallpaper.model.convert.LikeWallpaperConverter;
import com.welvelio.wallpaper.ui.dialog.SetWallpaperDialog;
import com.welvelio.wallpaper.ui.view.ProgressView;
import com.welvelio.wallpaper.ui.view.VideoView;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.FileUtils;
import com.welvelio.wallpaper.util.IntentUtils;
import com.welvelio.wallpaper.util.ads.AdHelper;
import com.welvelio.wallpaper.util.ads.RemoteConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.io.File;
import java.util.List;

public class GoToDownloadActivity extends BaseSimpleActivity {

    @BindView(R.id.progress_goto_download)
    ProgressView progressGotoDownload;
    @BindView(R.id.vv_goto_download)
    VideoView vvGotoDownload;
    @BindView(R.id.iv_goto_download)
    ImageView ivGotoDownload;
    @BindView(R.id.btn_goto_download)
    Button btnGotoDownload;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.fl_download)
    FrameLayout mFlDownload;
    @BindView(R.id.rl_like)
    RelativeLayout mRlLike;
    @BindView(R.id.tv_down_progress)
    TextView mTvDownProgress;
    @BindView(R.id.ll_lock)
    LinearLayout mLlLock;
    @BindView(R.id.tv_cost_credits)
    TextView mTvCostCredits;
    @BindView(R.id.tv_free_get)
    TextView mTvFreeGet;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_download_like)
    ImageView mIvDownloadLike;
    @BindView(R.id.iv_download_share)
    ImageView mIvDownloadShare;

    /**
     * Local path of the shown wallpaper, set from the intent, by checkLocalFile or by
     * showPreview(true, ...); it stays null while only the remote thumbnail is shown, which
     * shareWallpaper and reportCategory check for.
     */
    private String filePath;
    /**
     * Heart state as toggled on screen; onDestroy compares it with likeBean to decide whether to
     * save or delete a like.
     */
    private boolean liked;
    /**
     * True once a local file is shown; decides whether the main button opens the set-wallpaper
     * dialog or starts a download.
     */
    private boolean downloaded;
    private WallpaperBean wallpaper;
    /**
     * Read from the intent with a default of 0 and sent with event 1017 after the user leaves.
     */
    private int lockPosition;
    /**
     * Like row found in the database when the screen opened, or null when the wallpaper was not
     * liked then.
     */
    private LikeWallpaperBean likeBean;

    private ValueAnimator animator;
    /**
     * Starts at 5 and is replaced by the remote value in initData when no filePath extra is given;
     * onResume and the buy click read RemoteConfig directly instead of this field.
     */
    private int creditsCost = 5;
    /**
     * Task for the HD url as found by loadDownloadState; null when the download manager has none.
     */
    private DownloadTask downloadTask;
    private Handler mainHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goto_download;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Clears the static video path so onStart does not replay a video left from an earlier
        // screen; a local video preview sets it again.
        VideoView.videoPath = null;

        // With a "filePath" extra the wallpaper extra is never read, so wallpaper stays null and
        // every like, lock and download branch that checks it is skipped.
        filePath = getIntent().getStringExtra("filePath");

        if (filePath != null) {
            downloaded = true;
            showPreview(true, filePath);
        } else {
            wallpaper = getIntent().getParcelableExtra("paper");
            if (wallpaper != null) {
                // For type 1 the local file is looked up by the medium url, for any other type by
                // the HD url.
                String fileName = wallpaper.getType() == 1 ? wallpaper.getMediumUrl() : wallpaper.getHdUrl();
                // On success checkLocalFile has already stored the matching path in filePath,
                // which is why the field is passed on here.
                if (checkLocalFile(fileName)) {
                    downloaded = true;
                    showPreview(true, filePath);
                    // Returning here skips reading lockPosition and the credit cost, so they keep
                    // 0 and 5.
                    return;
                } else {
                    mRlLike.setVisibility(View.VISIBLE);
                    loadDownloadState(wallpaper.getHdUrl());
                    // Likes are keyed by the thumbnail url, not the HD url.
                    likeBean = DatabaseManager.getInstance().getLike(wallpaper.getThumbnailUrl());
                    if (likeBean != null) {
                        liked = true;
                        mIvDownloadLike.setImageResource(R.drawable.icon_heart_selected);
                    }
                }
            }
            // Also reached when the wallpaper extra is missing, so the credit label is filled in
            // either way.
            lockPosition = getIntent().getIntExtra("lockPosition", 0);
            creditsCost = RemoteConfig.getWallpaperCostCredits();
            mTvCostCredits.setText(creditsCost + " " + getResources().getString(R.string.credits));
            EventTracker.logEvent("自定义日活", "壁纸下载界面");
        }
    }

    /**
     * 广告展示
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.showBannerAdAnimated(mFlAd, Gravity.BOTTOM, "Download界面");
        // The wallpaper counts as locked when its lock value is 1, it has an HD url and that url's
        // file name is not in the purchased set; the main button click checks the same condition.
        if (wallpaper != null && wallpaper.getLock() == 1 && wallpaper.getHdUrl() != null && !AppPrefs.getAlreadyPurchaseWallpaper().contains(FileUtils.toFileName(wallpaper.getHdUrl()))) {
            mLlLock.setVisibility(View.VISIBLE);
            // The alpha doubles as the affordability flag: the credit label click buys only above
            // 0.5. Example: 3 credits with a cost of 5 gives alpha 0.5, so a click only logs.
            if (AppPrefs.getCredits() < RemoteConfig.getWallpaperCostCredits()) {
                mTvCostCredits.setAlpha(0.5f);
            } else {
                mTvCostCredits.setAlpha(1.0f);
            }
        } else {
            mLlLock.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Replays only when a local video preview set the static path; onStop stops it again.
        if (VideoView.videoPath != null) {
            vvGotoDownload.play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        vvGotoDownload.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves only when there was no like at start and the heart is on now, and deletes only
        // when there was one and it is off now, so toggling twice leaves the database untouched.
        if (likeBean == null && liked && wallpaper != null) {
            DatabaseManager.getInstance().saveLike(LikeWallpaperConverter.convert(wallpaper));
            RxBus.getInstance().post(new Event(1012));
        }
        if (likeBean != null && !liked) {
            DatabaseManager.getInstance().deleteLike(likeBean);
            RxBus.getInstance().post(new Event(1012));
        }
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        if (vvGotoDownload != null) {
            vvGotoDownload.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 43539 triggers the full-screen ad.
        if (requestCode == 43539) {
            AdHelper.showFullScreenAd("设置视频壁纸完成", true);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_download_share, R.id.iv_download_like, R.id.btn_goto_download, R.id.tv_cost_credits, R.id.tv_free_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                EventTracker.logEvent("壁纸下载界面", "点击返回");
                break;
            case R.id.iv_download_share:
                shareWallpaper();
                break;
            case R.id.iv_download_like:
                // Only flips the flag and icon; the database change happens in onDestroy.
                liked = !liked;
                if (liked) {
                    mIvDownloadLike.setImageResource(R.drawable.icon_heart_selected);
                } else {
                    mIvDownloadLike.setImageResource(R.drawable.icon_heart);
                }
                EventTracker.logEvent("壁纸下载界面", "点击喜欢");
                break;
            case R.id.btn_goto_download:
                // While the wallpaper is locked the main button does nothing; buying through the
                // credit label clears the lock.
                if (wallpaper != null && wallpaper.getLock() == 1 && wallpaper.getHdUrl() != null && !AppPrefs.getAlreadyPurchaseWallpaper().contains(FileUtils.toFileName(wallpaper.getHdUrl())))
                    return;
                // downloaded implies filePath points at a local file, which the dialog callbacks
                // read.
                if (downloaded) {
                    //接入广告位
                    AdHelper.showFullScreenAd("DownCompleted", true);
                    showSetWallpaperDialog();
                    EventTracker.logEvent("壁纸下载界面", "显示设置壁纸弹窗");
                } else if (wallpaper != null) {
                    mRlLike.setVisibility(View.GONE);
                    String hdUrl = wallpaper.getHdUrl();
                    // The name drops the fixed url prefix and every slash, the same rule
                    // checkLocalFile uses, so a later visit finds the file. Example: a url ending
                    // in "a/b/c.jpg" after the prefix becomes "abc.jpg".
                    String fileName = toFileName(hdUrl);
                    GetRequest<File> request = RequestFactory.create(hdUrl);
                    // The task is keyed by the HD url so that getTask(hdUrl) in loadDownloadState
                    // finds it.
                    DownloadManager.request(hdUrl, request).fileName(fileName).save().start();
                    // Type 1 wallpapers also fetch the thumbnail under its own flattened name;
                    // only the HD task is observed.
                    if (wallpaper.getType() == 1) {
                        request = RequestFactory.create(wallpaper.getThumbnailUrl());
                        DownloadManager.request(wallpaper.getThumbnailUrl(), request).fileName(toFileName(wallpaper.getThumbnailUrl())).save().start();
                    }
                    // Called after start so the new task exists and gets a listener; the lines
                    // after it replace the button with the progress area.
                    loadDownloadState(hdUrl);
                    btnGotoDownload.setVisibility(View.GONE);
                    mFlDownload.setVisibility(View.VISIBLE);
                    EventTracker.logEvent("壁纸下载界面", "点击下载");
                    EventTracker.logEventWithValue("壁纸下载界面", "下载", fileName);
                }
                break;
            case R.id.tv_cost_credits:
                // Alpha is 1.0 only when onResume found enough credits. The current remote cost is
                // deducted, the file name is stored as purchased and the lock view hidden.
                if (mTvCostCredits.getAlpha() > 0.5) {
                    AppPrefs.setCredits(AppPrefs.getCredits() - RemoteConfig.getWallpaperCostCredits());
                    String fileName = FileUtils.toFileName(wallpaper.getHdUrl());
                    AppPrefs.addAlreadyPurchaseWallpaper(fileName);
                    mLlLock.setVisibility(View.GONE);
                    if (wallpaper != null) {
                        wallpaper.setLock(0);
                    }
                    RxBus.getInstance().post(new Event(1016));
                }
                EventTracker.logEvent("壁纸下载界面", "买壁纸");
                break;
            case R.id.tv_free_get:
                IntentUtils.startActivity(this, IntegralMallActivity.class);
                EventTracker.logEvent("壁纸下载界面", "赚钱去");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The lock event is posted 1200 ms later on the main looper, after the activity has
        // started finishing.
        mainHandler.postDelayed(() -> postLockEvent(), 1200);
        super.onBackPressed();
    }

    /**
     * 发布解锁的事件
     */
    final void postLockEvent() {
        RxBus.getInstance().post(new Event(1017, lockPosition));
    }

    /**
     * 读取下载任务的状态
     */
    private void loadDownloadState(String hdUrl) {
        // A missing task, or any status other than FINISH or LOADING, leaves the thumbnail and
        // download button shown so the download can be started again.
        downloadTask = DownloadManager.getInstance().getTask(hdUrl);
        if (downloadTask != null) {
            // The listener is registered before the status is read, so updates from here on reach
            // the screen.
            observeDownload(hdUrl);
            Progress progress = downloadTask.progress;
            // FINISH is the only value treated as complete, the same rule used by
            // isDownloadComplete.
            if (progress.status == Progress.FINISH) {
                downloaded = true;
                // The path comes from the progress record, not from the url.
                showPreview(true, progress.filePath);
                //启用广告位
                AdHelper.showFullScreenAd("DownCompleted", true);
            } else if (progress.status == Progress.LOADING) {
                downloaded = false;
                // showPreview shows the button and hides the progress, so the running download's
                // progress is shown after it.
                showPreview(false, null);
                btnGotoDownload.setVisibility(View.GONE);
                mFlDownload.setVisibility(View.VISIBLE);
            } else if (progress.status == Progress.ERROR) {
                downloaded = false;
                showPreview(false, null);
            } else {
                downloaded = false;
                showPreview(false, null);
            }
        } else {
            downloaded = false;
            showPreview(false, null);
        }
    }

    private void showPreview(boolean local, String filePath) {
        // Download callbacks can arrive after the activity is gone, so nothing is touched then.
        if (isActivityDestroyed()) {
            return;
        }
        // The local branch needs a non-null path because endsWith is called on it.
        if (local) {
            this.filePath = filePath;
            // A video preview is chosen by the .mp4 extension or by wallpaper type 1.
            if (this.filePath.endsWith(".mp4")
                    || (wallpaper != null && wallpaper.getType() == 1)) { //视频壁纸
                vvGotoDownload.setVisibility(View.VISIBLE);
                ivGotoDownload.setVisibility(View.GONE);
                VideoView.videoPath = this.filePath;
                vvGotoDownload.play();
            } else { //静态壁纸
                vvGotoDownload.setVisibility(View.GONE);
                ivGotoDownload.setVisibility(View.VISIBLE);
                // The file is loaded only when the view holds no drawable yet; otherwise the
                // current image is kept.
                if (ivGotoDownload.getDrawable() == null) {
                    Glide.with(this)
                            .load(this.filePath)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new GlideDrawableImageViewTarget(ivGotoDownload) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    super.onResourceReady(resource, glideAnimation);
                                    try {
                                        // Releases the enter transition once the image is ready;
                                        // any exception is only printed.
                                        GoToDownloadActivity.this.supportStartPostponedEnterTransition();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
            // Local state: the button offers setting the wallpaper and the progress area is
            // hidden.
            btnGotoDownload.setVisibility(View.VISIBLE);
            btnGotoDownload.setText(getResources().getString(R.string.set_as_paper));
            mFlDownload.setVisibility(View.GONE);
        } else {
            // The enter transition waits for the thumbnail and is released in onResourceReady;
            // this branch needs a non-null wallpaper.
            supportPostponeEnterTransition();
            vvGotoDownload.setVisibility(View.GONE);
            ivGotoDownload.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(wallpaper.getThumbnailUrl())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new GlideDrawableImageViewTarget(ivGotoDownload) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            try {
                                GoToDownloadActivity.this.supportStartPostponedEnterTransition();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            btnGotoDownload.setVisibility(View.VISIBLE);
            mFlDownload.setVisibility(View.GONE);
        }
    }

    private void observeDownload(String hdUrl) {
        if (downloadTask != null) {
            downloadTask.register(new DownloadListener(hdUrl) {
                @Override
                public void onStart(Progress progress) {
                }

                @Override
                public void onProgress(Progress progress) {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    // Example: 2.5 MB of 10 MB gives 0.25, so the bar shows 25 of 100.
                    float fraction = (float) (progress.currentSize * 1.0 / progress.totalSize);
                    progressGotoDownload.setMaxCount(100);
                    progressGotoDownload.setCurrentCount(fraction * 100);
                    mTvDownProgress.setText(getString(R.string.download) + " " + DeviceUtils.getPercentString(progress.currentSize, progress.totalSize) + "%");
                }

                @Override
                public void onError(Progress progress) {
                    EventTracker.logEvent("壁纸下载界面", "下载失败");
                    // Shows the download button again in place of the progress, so it can be
                    // retried.
                    showPreview(false, null);
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    // A finished download is acted on only when a wallpaper was passed in; it
                    // marks the file as downloaded, shows it and posts three events.
                    if (wallpaper != null) {
                        downloaded = true;
                        showPreview(true, file.getAbsolutePath());
                        RxBus.getInstance().post(new Event(1010));
                        RxBus.getInstance().post(new Event(1013));
                        RxBus.getInstance().post(new Event(1014));
                        EventTracker.logEvent("壁纸下载界面", "下载成功");
                    }
                }
            });
        }
    }

    private String toFileName(String path) {
        // replaceAll treats the prefix as a regular expression, so each dot in it matches any
        // character.
        return path.replaceAll("https://cdn.example/", "").replaceAll("/", "");
    }

    private void showSetWallpaperDialog() {
        // Every callback reads filePath, which is set because the dialog opens only once
        // downloaded is true; the .mp4 extension picks live over static handling.
        SetWallpaperDialog.show(getSupportFragmentManager(), new SetWallpaperDialog.OnWallpaperTargetListener() {
            @Override
            public void onHomeSelected() {
                if (filePath.endsWith(".mp4")) {
                    WallpaperUtils.setLiveWallpaper(filePath, GoToDownloadActivity.this);
                } else {
                    WallpaperUtils.setStaticWallpaper(filePath);
                }
                EventTracker.logEvent("设置壁纸弹窗", "点击设置桌面壁纸");
                reportCategory("设置桌面壁纸");
            }

            @Override
            public void onLockSelected() {
                if (filePath.endsWith(".mp4")) { //动态
                    // Type 2 marks a video background and 0 an image; the path below is stored for
                    // the lock screen view.
                    AppPrefs.setLockScreenViewBgType(2);
                } else { //静态
                    AppPrefs.setLockScreenViewBgType(0);
                }
                AppPrefs.setLockScreenViewBgPath(filePath);
                // The toast depends on whether the lock screen switch is on; the longer message
                // tells the user to act manually.
                if (AppPrefs.isSwitchLockScreen()) {
                    Toast.makeText(GoToDownloadActivity.this, R.string.set_wallpaper_successfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GoToDownloadActivity.this, R.string.wallpaper_requires_you_to_manually, Toast.LENGTH_LONG).show();
                }
                //广告位上墙
                AdHelper.showFullScreenAd("设置静态壁纸完成", false);
                EventTracker.logEvent("设置壁纸弹窗", "点击设置锁屏壁纸");
                reportCategory("设置锁屏壁纸");
            }

            @Override
            public void onHomeAndLockSelected() {
                // Sets the home wallpaper and stores the lock screen background in one step, with
                // the same type values as above.
                if (filePath.endsWith(".mp4")) { //动态壁纸
                    WallpaperUtils.setLiveWallpaper(filePath, GoToDownloadActivity.this);
                    AppPrefs.setLockScreenViewBgType(2);
                } else { //静态壁纸
                    AppPrefs.setLockScreenViewBgType(0);
                    WallpaperUtils.setStaticWallpaper(filePath);
                }
                AppPrefs.setLockScreenViewBgPath(filePath);
                EventTracker.logEvent("设置壁纸弹窗", "点击设置桌面锁屏壁纸");
                reportCategory("设置桌面锁屏壁纸");
            }
        });
    }

    private void reportCategory(String action) {
        if (filePath != null) {
            // The first keyword found wins in the listed order, and none gives an empty category.
            // Example: a path holding both "girl" and "video" reports "girl".
            String category = "";
            if (filePath.contains("girl")) {
                category = "girl";
            } else if (filePath.contains("natural")) {
                category = "natural";
            } else if (filePath.contains("animal")) {
                category = "animal";
            } else if (filePath.contains("food")) {
                category = "food";
            } else if (filePath.contains("video")) {
                category = "video";
            } else if (filePath.contains("funny")) {
                category = "funny";
            }
            EventTracker.logEvent(action, category);
        }
    }

    private void shareWallpaper() {
        // Prefers the local file; without one the thumbnail url is shared as text, and with
        // neither nothing happens.
        if (filePath != null) {
            ShareUtils.shareImage("", filePath);
        } else if (wallpaper != null) {
            ShareUtils.shareText(wallpaper.getThumbnailUrl());
        }
    }

    /**
     * 本地一开始就下载过了
     *
     * @param hdUrl 壁纸文件的url
     * @return 是否是有的壁纸
     */
    private boolean checkLocalFile(String hdUrl) {
        // This returns on the first name match. A file that exists without a FINISH progress row
        // counts as not downloaded.
        String fileName = hdUrl.replaceAll("https://cdn.example/", "").replaceAll("/", "");
        // Files are matched by name inside the download manager's folder.
        String wallpapersPath = DownloadManager.getInstance().getFolder();
        File wallpapers = new File(wallpapersPath);
        if (wallpapers.exists()) {
            File[] files = wallpapers.listFiles();
            // listFiles gives null when the folder cannot be read.
            for (int i = 0; files != null && i < files.length; i++) {
                File f = files[i];
                if (f.getName().equals(fileName)) {
                    if (isDownloadComplete(f.getAbsolutePath())){
                       filePath = f.getAbsolutePath();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }
        return false;
    }

    private boolean isDownloadComplete(String filePath){
        // Every progress row is scanned; a match needs the exact same path and FINISH status, and
        // a null or empty list gives false.
        List<Progress> progresses = DatabaseManager.getInstance().getAllProgress();
        if (progresses == null || progresses.size() == 0)
            return false;
        for (int i = 0; i < progresses.size(); i++) {
            Progress progress = progresses.get(i);
            if (progress.filePath.equals(filePath) && progress.status == Progress.FINISH) {
                return true;
            }
        }
        return false;
    }
}
