/*
 * Credits screen where the user earns credits by watching a rewarded ad or by sharing a link on
 * Facebook once logged in, and from which DailyCheckActivity can be opened. initData starts an ad
 * load, sets the title and calls initViews. initViews shows either the login button or the share
 * button, fills the reward texts from config, and builds the callbackManager that both the login
 * button and shareDialog register with. Both reward paths add to the AppPrefs credits, post
 * Event(1016) on RxBus and show GetCreditsDialog with the amount. tv_go stays in a gray loading
 * state until an ad listener resets it.
 */
package com.welvelio.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.adsplugin.ads.AdInfo;
import com.welvelio.adsplugin.ads.AdManager;
import com.welvelio.adsplugin.ads.listener.AdAdapterListener;
import com.welvelio.adsplugin.ads.listener.AdDisplayListener;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.ui.dialog.GetCreditsDialog;
import com.welvelio.wallpaper.ui.view.FacebookLoginButton;
import com.welvelio.wallpaper.util.FirebaseTracker;
import com.welvelio.wallpaper.util.ads.AdHelper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Random;

public class IntegralMallActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    @BindView(R.id.tv_video_add_credits)
    TextView mTvVideoAddCredits;
    @BindView(R.id.tv_share_add_credits)
    TextView mTvShareAddCredits;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.login_button)
    FacebookLoginButton mLoginButton;
    /**
     * Shared by the login button and shareDialog, so one forward from onActivityResult reaches
     * both callbacks.
     */
    CallbackManager callbackManager;
    /**
     * Used by shareLink; the callback registered on it in initViews awards the share credits.
     */
    ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integralmall;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        AdManager.getInstance(this).loadAd();
        mTvTitle.setText(getString(R.string.integral_mall));
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // For an ad of type 16, any state change puts tv_go back to its ready text and blue
        // background, undoing the gray loading state set in initViews and onAdReady. The mTvGo
        // null check covers a callback that arrives after unbind has cleared the field.
        AdManager.getInstance(this).addListener(new AdAdapterListener() {
            @Override
            public void onAdStateChanged(AdInfo adInfo, int type) {
                super.onAdStateChanged(adInfo, type);
                if (adInfo.getType() == 16 && mTvGo != null && mTvGo.getVisibility() == View.VISIBLE) {
                    mTvGo.setText(getResources().getString(R.string.go));
                    mTvGo.setBackgroundResource(R.drawable.shape_gradient_blue_5);
                }
            }

            @Override
            public void onAdFailed(AdInfo welvelioAdInfo, int errorCode, String errorMessage) {
                super.onAdFailed(welvelioAdInfo, errorCode, errorMessage);
                // A failed type 16 ad starts another loadAd, so tv_go keeps its loading state
                // until a later load changes state.
                if (welvelioAdInfo.getType() == 16) {
                    AdManager.getInstance(IntegralMallActivity.this).loadAd();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Facebook login and share callbacks fire. callbackManager is
        // created in initViews, which initData calls.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_go, R.id.tv_share, R.id.iv_back, R.id.tv_checkin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go:
                // tv_go's text equals the loading string while no ad is ready, so taps in that
                // state do nothing. Once the ad listener resets the text, a tap shows the ad.
                if (!mTvGo.getText().equals(getResources().getString(R.string.loading))) {
                    AdManager.getInstance(this).showAd();
                }
                break;
            case R.id.tv_share:
                shareLink("https://play.google.com/store/apps/details?id=com.welvelio.wallpaper");
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_checkin:
                startActivity(new Intent(IntegralMallActivity.this, DailyCheckActivity.class));
                break;
        }
    }


    protected void initViews() {

        if (isFacebookLoggedIn()) {
            mLoginButton.setVisibility(View.GONE);
            mTvShare.setVisibility(View.VISIBLE);
        } else {
            // Posting defers the call until mTvGo has been laid out, so getMeasuredHeight returns
            // its real height rather than 0 and the login button is sized to match.
            mTvGo.post(new Runnable() {
                @Override
                public void run() {
                    mLoginButton.setViewHeight(mTvGo.getMeasuredHeight());
                    mLoginButton.requestLayout();
                }
            });
        }

        // Config must hold two comma-separated integers, minimum first. With the default "1,100"
        // the text shows 1 and 100, the range onAdReady awards from.
        String credits = AdHelper.getConfigString("reward_ad_credits", "1,100");
        String[] creditArr = credits.split(",");
        // Credits given for each successful share; 40 unless config sets share_credits.
        int shareCredits = AdHelper.getConfigInt("share_credits", 40);

        // A config value without a comma leaves creditArr with one element, and index 1 then
        // throws.
        mTvVideoAddCredits.setText(String.format(getResources().getString(R.string.add_10_100_credits), creditArr[0], creditArr[1]));
        mTvShareAddCredits.setText(String.format(getResources().getString(R.string.each_of_your_friend), shareCredits + ""));

        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);
        // The login asks for the email permission; isFacebookLoggedIn later counts any token with
        // a granted permission as logged in.
        mLoginButton.setReadPermissions("email");

        mLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                onLoginSuccess(loginResult);
            }

            public void onLoginSuccess(LoginResult result) {
                // After login the share button replaces the login button, the same state initViews
                // sets for a user who is already logged in.
                mLoginButton.setVisibility(View.GONE);
                mTvShare.setVisibility(View.VISIBLE);
                Toast.makeText(IntegralMallActivity.this, getResources().getString(R.string.landed_successfully), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(IntegralMallActivity.this, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(IntegralMallActivity.this, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            }
        });

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                onShareSuccess(result);
            }

            // A cancelled or failed share awards nothing and shows no message.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }

            public void onShareSuccess(Sharer.Result result) {
                // Adds shareCredits to the stored balance, for example 250 + 40 = 290 with the
                // default. Event(1016) is posted only after the new balance is saved.
                AppPrefs.setCredits(AppPrefs.getCredits() + shareCredits);
                RxBus.getInstance().post(new Event(1016));
                GetCreditsDialog.show(getSupportFragmentManager(), shareCredits);
            }
        });
        //先缓存视频

        if (!AdManager.getInstance(this).isRewardedAdReady()) {
            AdManager.getInstance(this).loadAd();
            mTvGo.setText(getResources().getString(R.string.loading));
            mTvGo.setBackgroundResource(R.drawable.shape_gray_5);
        }

        // The listener is added on the AdManager obtained with the application context. Its
        // onAdReady grays tv_go, starts loading the next ad and then awards a random amount from
        // the reward_ad_credits range.
        AdManager.getInstance(getApplicationContext()).addDisplayListener(new AdDisplayListener() {
            @Override
            public void onAdReady() {
                mTvGo.setText(getResources().getString(R.string.loading));
                mTvGo.setBackgroundResource(R.drawable.shape_gray_5);

                AdManager.getInstance(IntegralMallActivity.this).loadAd();

                Random r = new Random();
                String credits = AdHelper.getConfigString("reward_ad_credits", "1,100");
                String[] creditArr = credits.split(",");
                // With "1,100", nextInt(100 - 1 + 1) gives 0 to 99, and adding 1 gives 1 to 100
                // with both ends included. Equal bounds always give that one value. A maximum
                // lower than the minimum makes the bound 0 or less, which nextInt rejects with an
                // exception.
                int randomCredits = r.nextInt((Integer.parseInt(creditArr[1]) - Integer.parseInt(creditArr[0]) + 1)) + Integer.parseInt(creditArr[0]);//在（最小值-最大值）之间的一个整数
                AppPrefs.setCredits(AppPrefs.getCredits() + randomCredits);
                RxBus.getInstance().post(new Event(1016));
                GetCreditsDialog.show(getSupportFragmentManager(), randomCredits);
            }

        });
        // Logs entry to this screen each time initViews runs.
        FirebaseTracker.getInstance(this).logEvent("IntegralMallActivity", "进入IntegralMallActivity");
    }

    /**
     * Does nothing for a null or empty URL, or when ShareDialog.canShow reports that link content
     * cannot be shown. Any exception while building or showing the content is printed and
     * swallowed, so no credits are given in those cases.
     */
    private void shareLink(String contentUrl) {
        try {
            if (!TextUtils.isEmpty(contentUrl)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(contentUrl))
                        .build();
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    // The share result comes back through onActivityResult and callbackManager to
                    // the share callback registered in initViews.
                    shareDialog.show(linkContent, ShareDialog.Mode.NATIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isFacebookLoggedIn() {
        // Counts as logged in only with a current, unexpired access token that holds at least one
        // granted permission; the token is non-null whenever the first check passes.
        return AccessToken.isCurrentAccessTokenActive() && !AccessToken.getCurrentAccessToken().getPermissions().isEmpty();
    }

}
