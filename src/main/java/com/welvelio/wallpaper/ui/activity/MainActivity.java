/*
 * Hosts the app's four-tab main screen. initTabs pairs four fragments with four tab entries in a
 * CommonTabLayout that swaps them inside fl_container, and selectTab keeps the title text and
 * currentTab in step with the visible tab. initData builds the tabs, restores the tab saved by
 * onDestroy and may show an entry ad. It also routes the launch intent through onNewIntent, so the
 * same notification cleanup runs on first launch and on later intents. A back press opens an exit
 * dialog, and the activity finishes only when that dialog reports a result.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.base.dialog.DialogCallback;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.model.bean.CustomTabEntityBean;
import com.welvelio.wallpaper.ui.dialog.ExitAppDialog;
import com.welvelio.wallpaper.ui.fragment.CategoryFragment;
import com.welvelio.wallpaper.ui.fragment.HomeFragment;
import com.welvelio.wallpaper.ui.fragment.MyFragment;
import com.welvelio.wallpaper.ui.fragment.PersionalFragment;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.ads.AdHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MainActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.tl_main)
    CommonTabLayout mTlMain;

    /**
     * Index of the tab last passed to selectTab; onDestroy writes it to AppPrefs so the next
     * launch reopens the same tab.
     */
    private int currentTab;
    private NotificationManager notificationManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTabs();

        // The ad shows only when the config lookup yields 1, with 1 passed as the fallback value.
        if (AdHelper.getConfigInt("enter_full_enable", 1) == 1) {
            AdHelper.showFullScreenAd("应用进入", true);
        }

        if (AppPrefs.isFirstOpen()) {
            AppPrefs.setFirstOpen(false);
        }
        EventTracker.logEvent("自定义日活", "主界面");
        // Reuses the new-intent path so the notification with ID 112 is cancelled on a fresh
        // launch too, not only when the running activity receives another intent.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Fetched once from the application context and reused on later intents.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // A failure while cancelling is only printed, so a notification problem does not stop the
        // activity from starting.
        try{
            notificationManager.cancel(112);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        if (AdHelper.getConfigInt("exit_full_enable", 1) == 1) {
            AdHelper.showFullScreenAd("应用退出", false);
        }
        // The back press itself does not close the screen; finish runs only from the dialog's
        // onResult callback, and onStart adds nothing beyond the base class.
        ExitAppDialog.show(getSupportFragmentManager(), new DialogCallback(){
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onResult(Object result) {
                super.onResult(result);
                finish();
            }
        });
        // Logged right after the dialog is shown, without waiting for the user's choice.
        EventTracker.logEvent("主界面", "点击返回");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppPrefs.setLastPosition(currentTab);
    }

    private void initTabs() {
        // The fragment list and tabEntities must have the same length and order, since
        // CommonTabLayout pairs them by index: 0 home, 1 category, 2 personality, 3 my.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new HomeFragment());
        list.add(new CategoryFragment());
        list.add(new PersionalFragment());
        list.add(new MyFragment());

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new CustomTabEntityBean(getString(R.string.app_name), R.mipmap.icon_nav_home_sel, R.mipmap.icon_nav_home));
        tabEntities.add(new CustomTabEntityBean(getString(R.string.category), R.mipmap.icon_nav_category_sel, R.mipmap.icon_nav_category));
        tabEntities.add(new CustomTabEntityBean(getString(R.string.personality), R.mipmap.icon_personality_pressed, R.mipmap.icon_personality));
        tabEntities.add(new CustomTabEntityBean(getString(R.string.my), R.mipmap.icon_nav_my_sel, R.mipmap.icon_nav_my));

        mTlMain.setTabData(tabEntities, this, R.id.fl_container, list);
        mTlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);

                // Only the my tab (3) gives the title a blue background and posts bus event 1016;
                // tabs 0 to 2 clear the background by passing resource 0.
                switch (position) {
                    case 0:
                        mTvTitle.setBackgroundResource(0);
                        EventTracker.logEvent("主界面", "选择Home");
                        break;
                    case 1:
                        mTvTitle.setBackgroundResource(0);
                        EventTracker.logEvent("主界面", "选择Category");
                        break;
                    case 2:
                        mTvTitle.setBackgroundResource(0);
                        EventTracker.logEvent("主界面", "选择Persional");
                        break;
                    case 3:
                        mTvTitle.setBackgroundResource(R.drawable.shape_my_blue);
                        RxBus.getInstance().post(new Event(1016));
                        EventTracker.logEvent("主界面", "选择My");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Restores the tab saved in onDestroy; it runs after setTabData, so setCurrentTab has tabs
        // to select.
        selectTab(AppPrefs.getLastPosition());
    }

    private void selectTab(int position) {
        // Positions outside 0 to 3 still update currentTab and reach setCurrentTab, but leave the
        // title text unchanged.
        currentTab = position;
        if (position == 0) {
            mTvTitle.setText(getString(R.string.app_name));
        } else if (position == 1) {
            mTvTitle.setText(getString(R.string.category));
        } else if (position == 2) {
            mTvTitle.setText(getString(R.string.personality));
        } else if (position == 3) {
            mTvTitle.setText(getString(R.string.my));
        }
        mTlMain.setCurrentTab(position);

    }
}
