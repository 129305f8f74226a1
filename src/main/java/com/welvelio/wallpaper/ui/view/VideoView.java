package com.welvelio.wallpaper.ui.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays the video file at {@link #videoPath} muted and in a loop, for the wallpaper preview.
 * {@link #play()} before the view's surface exists starts playback as soon as it appears; the
 * player is released by {@link #stop()} and whenever the surface goes away.
 */
public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * The file {@link #play()} plays. Shared by every instance.
     */
    public static String videoPath;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean playRequested;

    public VideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Starts {@link #videoPath} from the beginning.
     */
    public void play() {
        playRequested = true;
        if (surface != null) {
            openVideo();
        }
    }

    public void stop() {
        playRequested = false;
        releasePlayer();
    }

    private void openVideo() {
        releasePlayer();
        if (videoPath == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // An unreadable or unsupported file leaves the view empty.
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

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (playRequested) {
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
