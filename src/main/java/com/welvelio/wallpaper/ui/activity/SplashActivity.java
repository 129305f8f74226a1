/*
 * Splash screen that starts ad setup and a page-info request, plays a one-shot Lottie animation,
 * then reveals the gradient-tinted title layout and opens MainActivity. Control passes from
 * initData to the animation's end callback, then to startMainDelayed, whose posted runnable
 * launches MainActivity and finishes this screen. Page info arrives through showPage and is cached
 * in WallpaperApplication.pageBean, and onDestroy cancels the pending post and the animation.
 */
package com.welvelio.wallpaper.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelio.adsplugin.ads.AdManager;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.base.BaseActivity;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.presenter.PagePresenter;
import com.welvelio.wallpaper.contract.PageContract;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.ads.AdHelper;

public class SplashActivity extends BaseActivity<PagePresenter> implements PageContract.PageView {

    @BindView(R.id.animation_view)
    LottieAnimationView mAnimationView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.ll_layout)
    LinearLayout mLlLayout;
    private Handler handler;


    @Override
    protected void setupActivityComponent() {
        getComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstance) {
        // Shaders are set here so both titles are already tinted when the layout is made visible.
        applyTextGradient();
        // Reset before initAds; startMainDelayed later asks AdHelper whether a full-screen ad is
        // ready.
        AdHelper.resetAdState();
        AdManager.getInstance(getApplicationContext()).initAds();
        presenter.loadPageInfo();
        setupAnimation();
        EventTracker.logEvent("\u81ea\u5b9a\u4e49\u65e5\u6d3b", "\u95ea\u5c4f\u754c\u9762");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is created only after the animation ends, so it may still be null here; clearing
        // it drops the pending MainActivity launch.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mAnimationView != null) {
            mAnimationView.cancelAnimation();
        }
    }

    @Override
    public void showPage(PageBean pageBean) {
        WallpaperApplication.pageBean = pageBean;
    }

    private void applyTextGradient() {
        // The gradient spans from x 0 to the text size in pixels and CLAMP holds the end colour
        // past it: with 48 px text only the first 48 px blend, and the rest stays the second
        // colour.
        Shader titleShader = new LinearGradient(0, 0, mTvTitle.getPaint().getTextSize(), 0, getResources().getColor(R.color.color_9e85f2), getResources().getColor(R.color.color_ffb3e9), Shader.TileMode.CLAMP);
        Shader subtitleShader = new LinearGradient(0, 0, mTvSubtitle.getPaint().getTextSize(), 0, getResources().getColor(R.color.color_9e85f2), getResources().getColor(R.color.color_ffb3e9), Shader.TileMode.CLAMP);
        mTvTitle.getPaint().setShader(titleShader);
        mTvSubtitle.getPaint().setShader(subtitleShader);
    }

    private void startMainDelayed() {
        // Waits 3000 ms by default, or posts at once when a full-screen ad is already ready.
        long delayTime = 3000L;
        if (AdHelper.isFullScreenAdReady()) {
            delayTime = 0L;
        }
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent();
                it.setClass(SplashActivity.this, MainActivity.class);
                startActivity(it);
                finish();
            }
        }, delayTime);

    }

    private void setupAnimation() {
        mAnimationView.setAnimation("animation-w300-h300.json");
        // Plays once so the end listener below fires and performs the hand-off.
        mAnimationView.loop(false);
        mAnimationView.playAnimation();
        mAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end callback may arrive after destruction; returning keeps it from touching
                // the views or scheduling a launch.
                if (isActivityDestroyed()){
                    return;
                }
                mAnimationView.setVisibility(View.GONE);
                mLlLayout.setVisibility(View.VISIBLE);
                startMainDelayed();
            }
        });
    }
}
