/*
 * Full-screen lock-screen container holding a two-page pager (password page 0, clock page 1) above
 * a picture background and a MainView that plays video. When attached, it creates the shared
 * fingerprint helper if absent, registers a screen-off receiver and applies the stored background.
 * Each time it becomes visible, it reapplies the background, hides the system bars and picks the
 * starting page. Selecting page 0 without a password asks WallpaperService to hide the pager.
 * dismiss removes the container from the WindowManager, and in preview mode releasing Back calls
 * dismiss.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.ui.service.WallpaperService;
import com.welvelio.wallpaper.ui.view.MainView;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.ImageLoader;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import java.io.File;

public class ScreenLockViewFrameLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = ScreenLockViewFrameLayout.class.getSimpleName();
    private ScreenViewpager viewPager;
    /**
     * Preview flag from setPreview; when it is set, releasing Back dismisses this view and page 0
     * no longer asks WallpaperService to hide the pager.
     */
    private boolean preview;
    private Context context;
    private ImageView backgroundView;
    /**
     * Created anew on each attach and null before the first attach, which unregisterScreenReceiver
     * checks.
     */
    private LockScreenViewReceiver screenReceiver;
    private MainView mainView;
    private LinearLayout fingerLayout;
    /**
     * With a stored password, true makes each return to visible open on the password page instead
     * of the clock page.
     */
    private boolean switchLock;

    public void setSwitchLock(boolean switchLock) {
        this.switchLock = switchLock;
    }

    /**
     * Both constructors follow the same steps: inflate the layout, find the pager and listen to
     * its page changes, then bind the background, fingerprint layout and main view.
     */
    public ScreenLockViewFrameLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.screen_lock_frame_layout, this);
        viewPager = (ScreenViewpager) findViewById(R.id.screen_view_pager);
        viewPager.addOnPageChangeListener(this);
        backgroundView = (ImageView) findViewById(R.id.background);
        fingerLayout = (LinearLayout) findViewById(R.id.ll_finger);
        mainView = (MainView) findViewById(R.id.main_view);
    }


    public ScreenLockViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.screen_lock_frame_layout, this);
        viewPager = (ScreenViewpager) findViewById(R.id.screen_view_pager);
        viewPager.addOnPageChangeListener(this);
        backgroundView = (ImageView) findViewById(R.id.background);
        fingerLayout = (LinearLayout) findViewById(R.id.ll_finger);
        mainView = (MainView) findViewById(R.id.main_view);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The fingerprint helper is a static on WallpaperApplication shared across the process;
        // only the first attach that finds it null builds it.
        if (WallpaperApplication.fingerprintIdentify == null) {
            WallpaperApplication.fingerprintIdentify = new FingerprintIdentify(context);
        }
        registerScreenReceiver();
        // Applies the stored background type right away instead of waiting for a visibility
        // change.
        refreshView();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before calling super, the reverse of the attach order.
        unregisterScreenReceiver();
        super.onDetachedFromWindow();
    }

    public void setFingerPic(boolean isFingerPic) {

    }

    /**
     * Sets visibility from the stored type, then loads the content through setBackgroundView. Type
     * 2 shows the main view and hides the picture; any other value, including -1, does the
     * opposite. For example, type 1 leaves the picture visible and loads the saved path into it.
     */
    public void refreshView() {
        switch (AppPrefs.getLockScreenViewBgType()) {
            case -1:
                backgroundView.setVisibility(VISIBLE);
                mainView.setVisibility(GONE);
                break;
            case 0:
                backgroundView.setVisibility(VISIBLE);
                mainView.setVisibility(GONE);
                break;
            case 1:
                backgroundView.setVisibility(VISIBLE);
                mainView.setVisibility(GONE);
                break;
            case 2:
                backgroundView.setVisibility(GONE);
                mainView.setVisibility(VISIBLE);
                break;
            default:
                backgroundView.setVisibility(VISIBLE);
                mainView.setVisibility(GONE);
                break;
        }
        setBackgroundView(AppPrefs.getLockScreenViewBgType());
    }

    /**
     * Same mapping as in ScreenCenterView1: 0 and 1 load the saved path as an image, 2 hands it to
     * setLockScreenVideoView, and -1 or any other value loads the default picture.
     */
    public void setBackgroundView(int type) {

        String bgPath = AppPrefs.getLockScreenViewBgPath();
        switch (type) {
            case -1:
                //默认图片
                ImageLoader.loadResourceImage(context, R.mipmap.bg_lock_default, backgroundView);
                break;
            case 0:
                //图片
                ImageLoader.loadImage(context, bgPath, backgroundView);
                break;
            case 1:
                //图片
                ImageLoader.loadImage(context, bgPath, backgroundView);
                break;
            case 2:
                //视频
                setLockScreenVideoView(bgPath);
                break;
            default:
                //默认图片
                ImageLoader.loadResourceImage(context, R.mipmap.bg_lock_default, backgroundView);
                break;
        }
    }

    /**
     * 设置视频背景
     */
    public void setLockScreenVideoView(String bgPath) {
        File videoFile = new File(bgPath);
        // A missing file undoes refreshView's type-2 visibility and shows the default picture
        // instead; otherwise the main view plays, and the path itself is not passed to playVideo.
        if (!videoFile.exists()) {
            backgroundView.setVisibility(VISIBLE);
            mainView.setVisibility(GONE);
            ImageLoader.loadResourceImage(context, R.mipmap.bg_lock_default, backgroundView);
        } else {
            mainView.playVideo();
        }
    }


    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isPreview() {
        return preview;
    }

    public ScreenViewpager getScreenViewpager() {
        return viewPager;
    }


    public void dismiss() {
        // Hides the view first, then removes it immediately from the WindowManager. Removing a
        // view that is not attached there throws; the exception is caught and printed, so a second
        // dismiss only logs.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            setVisibility(View.GONE);
            windowManager.removeViewImmediate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only in preview, and only when Back is released, is the event consumed to dismiss;
        // key-down and every other key go to normal dispatch.
        if (preview && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Each return to visible re-reads the background settings and reapplies immersive
        // fullscreen with hidden navigation.
        if (visibility == VISIBLE) {
            refreshView();
            setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE
                    | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Page choice: switchLock true together with a stored password opens the password page
            // 0, and anything else opens the clock page 1. For example, no password with
            // switchLock true still opens page 1.
            if (switchLock && AppPrefs.hasPassword()) {
                getScreenViewpager().setCurrentItem(0);
            } else {
                getScreenViewpager().setCurrentItem(1);
            }
        } else {
            // Any non-visible state pauses the video.
            mainView.pauseVideo();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The fingerprint picture flag is cleared on page 0 and set on page 1 only when both
        // fingerprint settings are on.
        if (position == 0) {
            setFingerPic(false);
        } else if (position == 1 && AppPrefs.isUseFingerPrint() && AppPrefs.isFingerprintSwitch()) {
            setFingerPic(true);
        }
        // Reaching page 0 with no password, outside preview, logs a slide-unlock event and starts
        // WallpaperService with hide_screen_viewpager set to true; with a password, page 0 only
        // updates the fingerprint flag.
        if (position == 0 && !AppPrefs.hasPassword() && !isPreview()) {
            EventTracker.logEvent("SlideOpenLock", "show_count");
            Intent intent = new Intent(context, WallpaperService.class);
            intent.putExtra("hide_screen_viewpager", true);
            context.startService(intent);
        } else if (position == 1 && !isPreview()) {

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void registerScreenReceiver() {
        // Builds a new receiver on each attach; the filter covers screen on and off, but only
        // screen off has an effect.
        screenReceiver = new LockScreenViewReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(screenReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        // Skips unregistering when no attach has created a receiver.
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
        }
    }


    /**
     * Pauses the main view's video when the screen turns off; screen-on is ignored here, and
     * playback starts again when refreshView runs for type 2.
     */
    public class LockScreenViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(Intent.ACTION_SCREEN_OFF, action) && mainView != null) {
                mainView.pauseVideo();
            }
        }
    }


}
