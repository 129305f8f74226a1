/*
 * Checks the live video wallpaper engine. With a stored video path and VideoWallpaperService set
 * as the wallpaper component, a visible engine must play that path. Then choosing set-as-wallpaper
 * on a video downloaded in the detail screen must switch the running engine to the new path
 * without starting any activity, and the old player must end. Media players are captured through
 * ShadowMediaPlayer's create listener, so the list holds them in creation order. A stub server,
 * started before each test and stopped after it, serves the video.
 */
package com.welvelio.wallpaper.ui.service;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivity;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        // ButterKnife takes clicks again only after a runnable it posts; run it before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void runningWallpaperPlaysTheStoredVideoAndSwitchesToANewlyChosenOne() throws Exception {
        // Every data source reports a 1000 ms duration and no preparation delay, so the shadow
        // players can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Context context = RuntimeEnvironment.getApplication();
        // A path under the app's files directory, standing for a video set earlier.
        AppPrefs.setVideoWallpaperPath(context.getFilesDir() + "/wallpaper/earlier.mp4");
        // The system picker applies the wallpaper; the test does it in its place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // Makes VideoWallpaperService the current wallpaper component; the call needs the
        // permission granted just above.
        WallpaperManager.getInstance(context).setWallpaperComponent(new ComponentName(context, VideoWallpaperService.class));
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // The engine's private reported-visible flag is set by hand, so the engine's own
        // isVisible() agrees with the visibility change sent next.
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.onVisibilityChanged(true);
        assertPlaying(players, AppPrefs.getVideoWallpaperPath());

        // A video served by the stub server is opened and downloaded through the detail screen's
        // test helpers.
        GoToDownloadActivity detail = GoToDownloadActivityTest.downloaded(GoToDownloadActivityTest.video(server));
        GoToDownloadActivityTest.choose(detail, R.id.ll_home_set_as_wallpaper);

        // With the wallpaper already running, choosing it starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertPlaying(players, AppPrefs.getVideoWallpaperPath());
        // The first player, which played the earlier video, is in END, the state a player reaches
        // once released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    private static void assertPlaying(List<ShadowMediaPlayer> players, String path) {
        // The newest player is the last one in the list, because the create listener appends.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(path), last.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }
}
