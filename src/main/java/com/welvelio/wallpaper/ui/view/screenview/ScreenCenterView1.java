/*
 * Center page of the lock-screen pager, showing the clock, weekday and date over a picture or
 * looping video background. The layout is inflated at construction, but child views are looked up
 * and styled only when the view is attached. Attaching also registers a receiver that rewrites the
 * weekday and date every minute; detaching unregisters it and cancels any animator.
 * setBackgroundView picks the background from the type and path stored in AppPrefs. The pager
 * constructor keeps the pager so that visibility changes can ask whether the lock screen is in
 * preview.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.util.DateUtils;
import com.welvelio.wallpaper.util.ImageLoader;

import java.io.File;

public class ScreenCenterView1 extends RelativeLayout {

    /**
     * Picture background target for ImageLoader; both setBackgroundView and the video fallback
     * write to it.
     */
    private ImageView backgroundView;//背景


    private AnchorTextView weekView;
    private AnchorTextView monthView;
    private ImageView slipTipView;
    /**
     * Set only by the pager constructor; onVisibilityChanged asks it whether the lock screen is in
     * preview.
     */
    private ScreenViewpager viewPager;
    private Context context;

    private HourClockView hourView;
    private MinutesClockView minuteView;
    private AnchorTextView colonView;
    private AnchorImageView slideImageView;
    private AnchorImageView smallImageView;
    private FrameLayout container;
    private ObjectAnimator animator;


    /**
     * Video background; setLockScreenVideoView makes it loop and setVideoViewVoise mutes it once
     * it is prepared.
     */
    private VideoView videoView;
    private boolean autoRefresh = true;

    /**
     * Inflation constructor: it inflates the same layout into this view but keeps no pager
     * reference.
     */
    public ScreenCenterView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.screen_lock_layout1, this);
    }


    /**
     * Constructor used by ScreenViewpager, which passes itself so preview state can be queried
     * later.
     */
    public ScreenCenterView1(Context context, ScreenViewpager viewPager) {
        super(context);
        this.viewPager = viewPager;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.screen_lock_layout1, this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Views are bound and styled on every attach rather than at construction, so a re-attached
        // page is reset to its configured look. The receiver registered next is released in
        // onDetachedFromWindow, which keeps the two calls paired.
        initViews();
        registerTimeReceiver();
    }

    /**
     * Binds each child view by id from the layout inflated in the constructor; configureViews must
     * run after this because it dereferences every one of these fields.
     */
    private void initViews() {
        slideImageView = (AnchorImageView) findViewById(R.id.iv_slide);
        smallImageView = (AnchorImageView) findViewById(R.id.iv_small);
        container = (FrameLayout) findViewById(R.id.fl_layout);
        hourView = (HourClockView) findViewById(R.id.hour_time);
        minuteView = (MinutesClockView) findViewById(R.id.minute_time);
        colonView = (AnchorTextView) findViewById(R.id.colon);
        weekView = (AnchorTextView) findViewById(R.id.week);
        monthView = (AnchorTextView) findViewById(R.id.month);
        slipTipView = (ImageView) findViewById(R.id.iv_slip_tip);
        configureViews();
    }


    /**
     * Chooses the background source from the stored type: 0 and 1 load the saved path as an image,
     * 2 treats it as a video file, and -1 or any other value shows the bundled default picture.
     * The path is read from AppPrefs on every call; for example, type 2 with a deleted file ends
     * in setLockScreenVideoView's fallback to the default picture.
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
        // When the file is missing, the picture view is shown with the default image, the video is
        // hidden, and the method returns before any playback starts.
        if (!videoFile.exists()) {
            backgroundView.setVisibility(VISIBLE);
            videoView.setVisibility(GONE);
            ImageLoader.loadResourceImage(context, R.mipmap.bg_lock_default, backgroundView);
            return;
        }
        videoView.setVideoPath(videoFile.getAbsolutePath());
        videoView.start();
        // Restarting from the completion callback makes the video loop.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Retries playback after an error; returning false leaves the error unhandled, so
                // VideoView goes on with its default error handling.
                videoView.start();
                return false;
            }
        });
    }

    /**
     * Mutes the video by setting both channel volumes to zero in the prepared callback, then
     * starts playback; only preparations that finish after this call are affected.
     */
    public void setVideoViewVoise(boolean Voise) {
        //静音
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.start();
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the receiver registered in onAttachedToWindow, then requests a garbage
        // collection and stops any animator.
        unregisterTimeReceiver();
        System.gc();
        cancelAnimation();
    }

    /**
     * Hides every clock and date view, then sets each one's text, size, color, asset font and
     * anchor placement. The hour and minute views get buildViews only after all their properties
     * are set. Each setFont call loads the Roboto Light asset again through
     * Typeface.createFromAsset.
     */
    private void configureViews() {
        hourView.setTextColor(getResources().getColor(android.R.color.transparent));
        minuteView.setTextColor(getResources().getColor(android.R.color.transparent));
        colonView.setTextColor(getResources().getColor(android.R.color.transparent));
        weekView.setTextColor(getResources().getColor(android.R.color.transparent));
        monthView.setTextColor(getResources().getColor(android.R.color.transparent));
        slideImageView.setVisibility(INVISIBLE);
        slideImageView.setAnchorPosition(360, 1150);
        slideImageView.setAnchorOffset(0.5, 0.5);
        smallImageView.setVisibility(GONE);
        hourView.setVisibility(INVISIBLE);
        hourView.setTextSize(167.83f);
        hourView.setTextColor("#ffffff");
        hourView.setSpace(0);
        hourView.setFont(Typeface.createFromAsset(context.getAssets(), "fonts/ROBOTO-LIGHT.ttf"));
        hourView.setPosition(241.59f, 288.68f);
        hourView.setAnchor(0.5, 0.5);
        hourView.setSpace(0);
        hourView.buildViews();
        colonView.setVisibility(INVISIBLE);
        colonView.setTextColor("#ffffff");
        colonView.setTextSize(167.83f);
        colonView.setAnchorPosition(357.39f, 288.68f);
        colonView.setOffset(0.5f, 0.5f);
        colonView.setText(":");
        colonView.setFont(Typeface.createFromAsset(context.getAssets(), "fonts/ROBOTO-LIGHT.ttf"));
        minuteView.setVisibility(INVISIBLE);
        minuteView.setTextSize(167.83f);
        minuteView.setTextColor("#ffffff");
        minuteView.setSpace(0);
        minuteView.setFont(Typeface.createFromAsset(context.getAssets(), "fonts/ROBOTO-LIGHT.ttf"));
        minuteView.setPosition(473.36f, 288.68f);
        minuteView.setAnchor(0.5f, 0.5f);
        minuteView.setSpace(0);
        minuteView.buildViews();
        weekView.setVisibility(INVISIBLE);
        weekView.setTextColor("#ffffff");
        weekView.setTextSize(32.22f);
        weekView.setAnchorPosition(359.86f, 434.44f);
        weekView.setOffset(0.5f, 0.5f);
        // Pattern EEEE gives the full weekday name; timeReceiver reapplies the same pattern every
        // minute.
        weekView.setText(DateUtils.formatWithPattern("EEEE", context));
        weekView.setFont(Typeface.createFromAsset(context.getAssets(), "fonts/ROBOTO-LIGHT.ttf"));
        monthView.setVisibility(INVISIBLE);
        monthView.setTextColor("#FFFFFF");
        monthView.setTextSize(40.28f);
        monthView.setAnchorPosition(359.32f, 390.46f);
        monthView.setOffset(0.5f, 0.5f);
        // Full month name, two-digit day, a comma with no space, then the four-digit year.
        monthView.setText(DateUtils.formatWithPattern("MMMM dd,yyyy", context));
        monthView.setFont(Typeface.createFromAsset(context.getAssets(), "fonts/ROBOTO-LIGHT.ttf"));
    }


    /**
     * Only ACTION_TIME_TICK, which arrives once a minute, changes anything. The weekday and date
     * text are rebuilt using the receiver's context, then the margin flag is set and layout is
     * requested so the new text width is measured again. The battery action, also in the filter,
     * arrives here and is ignored.
     */
    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.equals(Intent.ACTION_TIME_TICK, action)) {
                weekView.setText(DateUtils.formatWithPattern("EEEE", context));
                monthView.setText(DateUtils.formatWithPattern("MMMM dd,yyyy", context));
                weekView.setSetMargin(true);
                weekView.requestLayout();
                monthView.setSetMargin(true);
                monthView.requestLayout();
            }
        }
    };

    private void registerTimeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Registration failures are caught and printed, so attaching continues without minute
        // updates rather than crashing.
        try {
            context.registerReceiver(timeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterTimeReceiver() {
        context.unregisterReceiver(timeReceiver);
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Stops when the view is not visible or when the pager's parent is in preview mode; the
        // preview check goes through viewPager.
        if (visibility != VISIBLE || viewPager.isPreview()) {

            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();

            }
        }.start();

    }


    /**
     * The null check allows a call before any animator exists; cancel stops the animator at its
     * current values.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();

        }
    }
}
