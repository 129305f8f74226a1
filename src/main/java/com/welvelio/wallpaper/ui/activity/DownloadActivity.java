/*
 * Preview screen for one wallpaper passed in the "paper" extra. initData shows its thumbnail,
 * looks for the file in the download folder to set the button text and filePath, and reads whether
 * it is already liked. Tapping the heart only flips the liked flag and icon; onDestroy compares
 * that flag with the row loaded at start and saves or deletes the like in the database. The
 * download button opens GoToDownloadActivity with the wallpaper and any file path found, and RxBus
 * event 1010 changes the button text to the preview label.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.download.DownloadManager;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;
import com.welvelio.wallpaper.model.bean.WallpaperBean;
import com.welvelio.wallpaper.model.convert.LikeWallpaperConverter;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.ads.AdHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 下载页面
 */

public class DownloadActivity extends BaseSimpleActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_down_load_bg)
    ImageView ivDownLoadBg;
    @BindView(R.id.iv_download_share)
    ImageView ivDownloadShare;
    @BindView(R.id.iv_download_like)
    ImageView ivDownloadLike;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.fl_download_ads)
    FrameLayout flDownloadAds;
    /**
     * Stays null if the "paper" extra is missing, in which case initData skips the thumbnail,
     * download and like checks.
     */
    private WallpaperBean wallpaper;
    //判断是否喜欢
    private boolean liked;
    /**
     * The like row found at start, or null. onDestroy compares it with liked to decide whether to
     * save or delete.
     */
    private LikeWallpaperBean likedWallpaper;
    /**
     * Set by isDownloaded only when a matching file exists; otherwise null goes into the
     * "filePath" extra.
     */
    private String filePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            wallpaper = intent.getParcelableExtra("paper");
            if (wallpaper != null) {
                Glide.with(this)
                        .load(wallpaper.getThumbnailUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(ivDownLoadBg);
                // Type 1 checks the medium-size URL and any other type checks the HD URL, so the
                // file name searched for depends on the type.
                if (isDownloaded(wallpaper.getType() == 1 ? wallpaper.getMediumUrl() : wallpaper.getHdUrl())) {
                    btnDownload.setText(getResources().getString(R.string.preview_now));
                }
                // Likes are looked up by thumbnail URL, so two beans sharing a thumbnail share one
                // like row.
                likedWallpaper = DatabaseManager.getInstance().getLike(wallpaper.getThumbnailUrl());
                if (likedWallpaper != null) {
                    //已喜欢的壁纸
                    liked = true;
                    ivDownloadLike.setImageResource(R.drawable.icon_heart_selected);
                }
            }
        }
        EventTracker.logEvent("自定义日活", "壁纸预览界面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the banner is requested again each time the screen returns to
        // the front.
        AdHelper.showBannerAdAnimated(flDownloadAds, 180, "DownloadActivity");
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Subscribes after binding, so onEvent can safely change btnDownload.
        addDisposable(RxBus.getInstance().subscribe(Event.class, this::onEvent));
    }

    private void onEvent(Event event) throws Exception {

        // Only event 1010 is handled; every other event is ignored here.
        switch (event.what) {
            case 1010:
                btnDownload.setText(getResources().getString(R.string.preview_now));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes only when the final state differs from the start state. For example, if a
        // wallpaper was liked at start and the heart is tapped twice, liked ends true with a row
        // loaded, and neither branch runs.
        if (likedWallpaper == null && liked) {
            DatabaseManager.getInstance().saveLike(LikeWallpaperConverter.convert(wallpaper));
            RxBus.getInstance().post(new Event(1012));
        }
        if (likedWallpaper != null && !liked) {
            DatabaseManager.getInstance().deleteLike(likedWallpaper);
            RxBus.getInstance().post(new Event(1012));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_download_share, R.id.iv_download_like, R.id.btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                EventTracker.logEvent("壁纸预览界面", "点击返回");
                break;
            case R.id.iv_download_share:
                shareWallpaper();
                EventTracker.logEvent("壁纸预览界面", "点击分享");
                break;
            case R.id.iv_download_like:
                // The toggle lives only in memory until onDestroy; a crash before then loses it.
                liked = !liked;
                if (liked) {
                    ivDownloadLike.setImageResource(R.drawable.icon_heart_selected);
                } else {
                    ivDownloadLike.setImageResource(R.drawable.icon_heart);
                }
                EventTracker.logEvent("壁纸预览界面", "点击喜欢");
                break;
            case R.id.btn_download:
                if (wallpaper != null) {
                    // Sets the ad state before moving on to the download screen.
                    AdHelper.setAdState(5);
                    Intent intent = new Intent(this, GoToDownloadActivity.class);
                    intent.putExtra("paper", wallpaper);
                    intent.putExtra("filePath", filePath);
                    startActivity(intent);
                }
                EventTracker.logEvent("壁纸预览界面", "点击下载");
                break;
        }
    }

    /**
     * Shares the thumbnail URL as plain text. The chooser opens only if some app can handle the
     * intent; otherwise nothing happens.
     */
    private void shareWallpaper() {
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_TEXT, wallpaper.getThumbnailUrl());
        share_intent.setType("text/plain");
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (share_intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(share_intent, "Share"));
        }
    }

    private boolean isDownloaded(String url) {
        boolean isDownLoad = false;
        String fileName = url.replaceAll("https://cdn.example/", "").replaceAll("/", "");
        File downloaddir = new File(DownloadManager.getInstance().getFolder());
        // A missing folder means nothing has been downloaded yet, so false is returned and
        // filePath is left unchanged.
        if (downloaddir.exists()) {
            File[] files = downloaddir.listFiles();
            // listFiles gives null when the folder cannot be read.
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].getName().equals(fileName)) {
                    filePath = files[i].getAbsolutePath();
                    isDownLoad = true;
                    break;
                }
            }
        }
        return isDownLoad;
    }
}
