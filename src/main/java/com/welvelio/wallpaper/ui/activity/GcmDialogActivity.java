/*
 * Shows a message screen with one of five images, chosen by a counter kept in AppPrefs, and a
 * banner ad in mFlAd. Its download button opens MainActivity and closes this screen. Every
 * arrival, whether from initData or a new intent, records the show time and increases both the
 * message-dialog count and the background counter.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.ImageLoader;
import com.welvelio.wallpaper.util.IntentUtils;
import com.welvelio.wallpaper.util.ads.AdHelper;

public class GcmDialogActivity extends BaseSimpleActivity {

    @BindView(R.id.iv_paper)
    ImageView mIvPaper;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    @Override
    public int getLayoutId() {
        return R.layout.layout_gcm_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sends the launch intent through onNewIntent, so the first show and later shows share the
        // same logic.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int imgRes = R.mipmap.gcm_icon_one;
        EventTracker.logEvent("GcmActivity", "show");
        // Counter modulo 5 picks the image: 0 gives five, 1 keeps the default one, and 2, 3, 4
        // give two, three, four. Example: a count of 7 gives remainder 2 and icon two, and the
        // next show uses count 8 and icon three.
        switch (AppPrefs.getGcmShowBgCount() % 5) {
            case 0:
                imgRes = R.mipmap.gcm_icon_five;
                break;
            case 2:
                imgRes = R.mipmap.gcm_icon_two;
                break;
            case 3:
                imgRes = R.mipmap.gcm_icon_three;
                break;
            case 4:
                imgRes = R.mipmap.gcm_icon_four;
                break;
            default:
                break;
        }
        loadIcon(imgRes);
        AppPrefs.setMessageDialogShowTime(System.currentTimeMillis());
        AppPrefs.setMessageDialogShowCount(AppPrefs.getMessageDialogShowCount() + 1);
        // Increased after the image is chosen, so the next show uses the next image.
        AppPrefs.setGcmShowBgCount(AppPrefs.getGcmShowBgCount() + 1);
    }

    private void loadIcon(int imgRes) {
        ImageLoader.loadResourceImage(this, imgRes, mIvPaper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载Native广告
        AdHelper.showBannerAd(mFlAd, 180, "GcmNative");
    }

    @OnClick(R.id.tv_download_gcm)
    public void onViewClicked() {
        EventTracker.logEvent("GcmActivity", "download");
        IntentUtils.startActivity(this, MainActivity.class);
        // Finishes after starting MainActivity, so back does not return here.
        finish();
    }
}
