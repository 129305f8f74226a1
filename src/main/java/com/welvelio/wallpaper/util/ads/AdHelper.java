/*
 * Wraps the ad plugin's AdManager singleton. It covers full-screen ads gated by a shown-count cap
 * from remote config, banners placed into a FrameLayout with an optional shake, SDK start-up, and
 * typed remote config reads. Every call reaches AdManager through getInstance with the context
 * captured once when the class loads. In the full-screen path, showFullScreenAd checks the cap;
 * loadFullScreenAd then either logs that an ad is ready or may start a load, and in both cases
 * records the position with AdManager. initAds sets up the Facebook SDK and AdManager, and
 * Firebase only in the main process.
 */
package com.welvelio.wallpaper.util.ads;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.welvelio.adsplugin.ads.AdManager;
import com.welvelio.adsplugin.ads.listener.AdListener;
import com.welvelio.adsplugin.ads.listener.DismissListener;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.ProcessUtils;
import com.welvelio.wallpaper.util.FirebaseTracker;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;

import java.util.List;

/**
 * 广告相关的播放工具类
 */

public class AdHelper {

    /**
     * Captured from WallpaperApplication when the class is first loaded and never reassigned, so
     * it holds whatever context existed at that moment.
     */
    private static Context appContext;

    static {
        appContext = WallpaperApplication.getContext();
    }

    /**
     * 展示全屏广告
     * @param position 广告的位置
     * @param isPreLoadFullScreen 是否延迟初始化广告
     */
    public static void showFullScreenAd(String position,boolean isPreLoadFullScreen){
        // At or above the cap, no load is attempted; only a limit event is logged.
        if(!isFullScreenLimitReached()) {
            loadFullScreenAd(position,null,isPreLoadFullScreen);
        }else{
            EventTracker.logEvent("全屏广告", "达到全屏最大数量"+"_全屏");
        }
    }

    /**
     * 准备好全屏广告
     * @param position 位置
     * @param dismissListener 关闭的监听
     * @param isPreLoadFullScreen 是否延迟初始化
     */
    public static void loadFullScreenAd(String position,DismissListener dismissListener,boolean isPreLoadFullScreen){
        // When an ad is already loaded, a non-null listener replaces AdManager's dismiss listener
        // and a null one leaves it unchanged. When none is loaded, a load is requested only if
        // isPreLoadFullScreen is false, and either way a failure event is logged. The position and
        // count event below run on both branches.
        if (AdManager.getInstance(appContext).isAdLoaded(0)) {
            if(dismissListener!=null){
                AdManager.getInstance(appContext).setDismissListener(dismissListener);
            }
            EventTracker.logEventWithValue("全屏广告", "准备成功", position+"_全屏");
        }else{
            if(!isPreLoadFullScreen){
                AdManager.getInstance(appContext).loadAd(0, 0);
            }
            EventTracker.logEventWithValue("全屏广告", "准备失败", position+"_全屏");
        }
        AdManager.getInstance(appContext).setAdPosition(0, position);//记录要展示的位置
        EventTracker.logEvent("全屏广告", position+"_全屏");//事件数量
    }

    /**
     * 展示Banner广告
     * @param container Banner容器
     * @param taskID 任务id
     * @param position 位置
     */
    public static void showBannerAd(FrameLayout container, int taskID, String position){
        if(container!=null) {
            //1 移除子View
            if (container.getChildCount() > 0) {
                // Old children are cleared so a new banner is not stacked beside the previous one.
                container.removeAllViews();
            }
            //2
            AdManager.getInstance(appContext).resetAd(0);
            //3 布局
            container.setVisibility(View.VISIBLE);
            // Full width, height of the ad content, centered in the container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // Any exception from showBanner is printed and swallowed. The container has already
            // been made visible, so it stays visible and empty on failure.
            try {
                AdManager.getInstance(appContext).showBanner(0, taskID, container, params, position);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示Banner动画
     * @param container banner容器
     * @param taskID 任务ID
     * @param position 展示的位置
     */
    public static void showBannerAdAnimated(FrameLayout container, int taskID, String position) {
        showBannerAd(container, taskID, position);
        //3 动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationX", -20f, 20f, -10f, 10f, -5f, 5f, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    public static boolean isFullScreenAdReady(){
        return AdManager.getInstance(appContext).isAdLoaded(0);
    }

    public static void resetAdState(){
        AdManager.getInstance(appContext).loadAd(0, 3*60);
        AdManager.getInstance(appContext).resetAd(0);
    }

    public static void setAdState(int state){
        AdManager.getInstance(appContext).loadAd(0,state);
    }

    public static int getFullScreenCount(){
        return AdManager.getInstance(appContext).getFullScreenShownCount();
    }

    /**
     * 是否达到广告的最大显示次数
     */
    public static boolean isFullScreenLimitReached(){
        // The config value is parsed as the cap; a null or non-numeric value keeps 100. For
        // example, a remote value of "3" with 3 ads already shown returns true, since the test is
        // >=.
        String fullMax = AdManager.getInstance(appContext).getConfig("full_max_count", "100");
        int fullMaxCount = 100;
        if (fullMax != null) {
            try {
                fullMaxCount = Integer.parseInt(fullMax);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getFullScreenCount() >= fullMaxCount;
    }

    /**
     * 初始化广告
     */
    public static void initAds(){
        FacebookSdk.sdkInitialize(appContext);
        AppEventsLogger.activateApp(appContext);
        AdManager.debug = true;

        AdManager.processUtils = ProcessUtils.getInstance(appContext);
        AdManager.getInstance(appContext.getApplicationContext()).init("");
        String processName = "";
        // The current process name is found by matching this pid in the running process list. If
        // the list is null or has no match, the name stays empty and the Firebase block below is
        // skipped.
        ActivityManager am = ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE));
        int pid = android.os.Process.myPid();
        // 返回当前系统正在运行的进程列表
        List<RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (null != processInfoList) {
            for (RunningAppProcessInfo processInfo : processInfoList) {
                // 查找当前进程
                if (processInfo.pid == pid) {
                    // 返回进程的名称
                    processName = processInfo.processName;
                    break;
                }
            }
        }

        // 只在主进程中初始化Firebase
        if (processName.equals(appContext.getPackageName())) {
            AdManager.firebaseTracker = FirebaseTracker.getInstance(appContext);
            try {
                FirebaseApp.initializeApp(appContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All four callbacks are empty, so ad events trigger nothing from this class.
        AdManager.getInstance(appContext).setAdListener(new AdListener() {

            @Override
            public void onAdShown(int adType) {
            }

            @Override
            public void onAdFailed(int adType) {
            }

            @Override
            public void onAdClosed(int adType) {
            }

            @Override
            public void onExitDialogShown() {
            }
        });
    }

    /**
     * 获取remote_config中存放的String值
     * @param defValue 不能为null，否则throw NullPointException
     */
    public static String getConfigString(String key,String defValue){
        // A null default throws before any lookup; a null key returns the default without asking
        // AdManager; a null from AdManager also falls back to the default.
        String result = defValue;
        if(defValue == null){
            throw new NullPointerException("默认的vlalue不能为null");
        }else if(key!=null){
            String temp = AdManager.getInstance(appContext).getConfig(key,defValue);
            if(temp!=null){
                result = temp;
            }
        }
        return result;
    }

    /**
     * 获取remote_config中存放的Int值
     * @param defValue 默认值
     */
    public static int getConfigInt(String key,int defValue){
        // The default is passed as text, so a missing key parses back to it; a value that fails to
        // parse, such as "5.5", leaves defValue unchanged. Example: key missing, defValue 5 gives
        // "5", then 5.
        String temp = getConfigString(key,String.valueOf(defValue));
        try{
            defValue = Integer.parseInt(temp);
        }catch(Exception e){
            e.printStackTrace();
        }
        return defValue;
    }
}
