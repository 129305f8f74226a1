/*
 * Each engine registers a local broadcast receiver in onCreate and removes it in onDestroy, so
 * notifyVideoChanged reaches only engines that are alive. A player exists only while the engine
 * holds a surface: onSurfaceCreated opens the stored file and onSurfaceDestroyed releases it.
 * onVisibilityChanged then starts or pauses that player, and a change broadcast rebuilds it from
 * the path stored at that moment.
 */
package com.welvelio.wallpaper.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.welvelio.wallpaper.app.AppPrefs;

/**
 * Video live wallpaper: plays the file at {@link AppPrefs#getVideoWallpaperPath()} on the
 * wallpaper surface, muted and in a loop, while the wallpaper is visible.
 */
public class VideoWallpaperService extends android.service.wallpaper.WallpaperService {

    /**
     * Used only through LocalBroadcastManager, so the broadcast stays inside this app's process.
     */
    private static final String ACTION_VIDEO_CHANGED =
            "com.welvelio.wallpaper.action.VIDEO_WALLPAPER_CHANGED";

    /**
     * Tells running wallpaper engines that the stored video path changed, so they play the new
     * file.
     */
    public static void notifyVideoChanged(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_VIDEO_CHANGED));
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {

        private MediaPlayer mediaPlayer;
        private SurfaceHolder surfaceHolder;

        private final BroadcastReceiver videoChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Without a surface there is nothing to draw on; onSurfaceCreated opens the
                // current path once a surface arrives.
                if (surfaceHolder != null) {
                    openVideo();
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            LocalBroadcastManager.getInstance(VideoWallpaperService.this)
                    .registerReceiver(videoChangedReceiver, new IntentFilter(ACTION_VIDEO_CHANGED));
        }

        @Override
        public void onDestroy() {
            LocalBroadcastManager.getInstance(VideoWallpaperService.this)
                    .unregisterReceiver(videoChangedReceiver);
            // The player is released before the engine goes away so its decoder and surface are
            // not held after destruction.
            releasePlayer();
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceHolder = holder;
            openVideo();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Cleared first so a change broadcast arriving after this point does not open a player
            // on a dead surface.
            surfaceHolder = null;
            releasePlayer();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // The player is null when no path is stored or opening failed, so visibility changes
            // then do nothing.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        /**
         * (Re)starts playback of the stored path on the wallpaper surface. With no path stored
         * the surface stays empty.
         */
        private void openVideo() {
            // Releasing first keeps at most one player per engine when a change broadcast reopens
            // the video.
            releasePlayer();
            String path = AppPrefs.getVideoWallpaperPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.setSurface(surfaceHolder.getSurface());
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0f, 0f);
                // prepare is synchronous and blocks the calling thread until the file is ready to
                // play.
                mediaPlayer.prepare();
                // An engine that is not visible stays prepared but paused; onVisibilityChanged
                // starts it later.
                if (isVisible()) {
                    mediaPlayer.start();
                }
            } catch (Exception e) {
                // An unreadable or unsupported file leaves the wallpaper empty.
                e.printStackTrace();
                releasePlayer();
            }
        }

        private void releasePlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
