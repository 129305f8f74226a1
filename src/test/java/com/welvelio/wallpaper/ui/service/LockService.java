package com.welvelio.wallpaper.ui.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.ui.view.screenview.ScreenLockViewFrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's lock service as the platform would under Robolectric, which records started
 * services instead of running them: the service is created from the intent the app start sent,
 * and every intent the app sends it later is handed on.
 */
public class LockService {

    private final WallpaperService service;

    private LockService(WallpaperService service) {
        this.service = service;
    }

    /** Creates the service from the start intent the application sent when it started. */
    public static LockService startedByApp() {
        Intent intent = nextIntent();
        assertNotNull(intent);
        return new LockService(Robolectric.buildService(WallpaperService.class, intent).create().startCommand(0, 1).get());
    }

    /** The screen goes off. */
    public void screenOff() throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        StartApp.settle();
    }

    /** Hands on the intents the app has sent the service since the last call; returns how many. */
    public int deliver() throws InterruptedException {
        int count = 0;
        for (Intent intent = nextIntent(); intent != null; intent = nextIntent()) {
            service.onStartCommand(intent, 0, ++count);
        }
        StartApp.settle();
        return count;
    }

    /** The next intent sent to the lock service; other services' intents (the SDKs') are passed over. */
    private static Intent nextIntent() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (intent.getComponent() != null && WallpaperService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The lock views in the window manager. */
    public static List<ScreenLockViewFrameLayout> lockViews() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<ScreenLockViewFrameLayout> found = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof ScreenLockViewFrameLayout) {
                found.add((ScreenLockViewFrameLayout) view);
            }
        }
        return found;
    }

    /** The one lock view in the window manager, shown or not. */
    public static ScreenLockViewFrameLayout lockView() {
        List<ScreenLockViewFrameLayout> views = lockViews();
        assertEquals(1, views.size());
        return views.get(0);
    }
}
