package com.welvelio.wallpaper.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welvelio.wallpaper.app.AppPrefs;

/**
 * Video background of the lock screen. Plays the file chosen as lock-screen background
 * ({@link AppPrefs#getLockScreenViewBgPath()}) full size, muted and in a loop. A SurfaceView is
 * used because the lock screen is an overlay window, which is not always hardware accelerated.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback {

    private MediaPlayer mediaPlayer;
    private String playingPath;
    private boolean prepared;
    private boolean surfaceReady;
    private boolean playRequested;

    public MainView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Resumes the paused video, or opens the stored background file when it changed. Before the
     * surface exists, playback starts as soon as it is created.
     */
    public void playVideo() {
        playRequested = true;
        if (!surfaceReady) {
            return;
        }
        String path = AppPrefs.getLockScreenViewBgPath();
        if (mediaPlayer != null && TextUtils.equals(path, playingPath)) {
            // A player still preparing starts by itself once prepared.
            if (prepared) {
                mediaPlayer.start();
            }
        } else {
            openVideo(path);
        }
    }

    public void pauseVideo() {
        playRequested = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void openVideo(String path) {
        releasePlayer();
        if (path == null) {
            return;
        }
        playingPath = path;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setDisplay(getHolder());
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setOnPreparedListener(player -> {
                prepared = true;
                // The video may have been paused while it was being prepared.
                if (playRequested) {
                    player.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // An unreadable or unsupported file leaves the background empty.
            e.printStackTrace();
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playingPath = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (playRequested) {
            playVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releasePlayer();
    }
}
