package com.welvelio.wallpaper.ui.view.screenview;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test input for the lock screen, as a finger gives it: the lock view as it shows over other apps,
 * taps on the keys of a PasswordKeypadView or ModePasswordKeypadView, one stroke over the cells of
 * a MaterialLockView.
 */
public final class LockInput {

    private LockInput() {
    }

    /**
     * Shows the lock view (ScreenLockViewFrameLayout) in a window and returns its password page,
     * laid out; started services recorded so far are dropped so unlocked() sees only new ones.
     */
    public static ScreenLockViewWithPassWord showLockView() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenLockViewFrameLayout frame = new ScreenLockViewFrameLayout(host);
        host.setContentView(frame);
        StartApp.settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // Drops what showing the lock started.
        }
        return frame.getScreenViewpager().getLeftView();
    }

    /** Runs the unlock fade; true when the lock view then asked the lock service to remove it. */
    public static boolean unlocked(ScreenLockViewWithPassWord lockView) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            StartApp.settle();
        }
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return lockView.unlocked && service != null && service.getBooleanExtra("hide_screen_viewpager", false);
    }

    /** Lets the shake of a refused entry run to its end, when the entry is cleared. */
    public static void waitForShake(View view) throws InterruptedException {
        for (int i = 0; i < 20 && view.getAnimation() != null; i++) {
            StartApp.settle();
        }
    }

    /** The first keypad (plain or themed) or pattern view under root, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the keys of the digits on a plain or themed keypad. */
    public static void type(View keypad, String digits) {
        ViewGroup keys = keypad.findViewById(R.id.touch_keypad);
        for (char digit : digits.toCharArray()) {
            keyOf(keypad, keys, digit).performClick();
        }
    }

    private static View keyOf(View keypad, ViewGroup keys, char digit) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            View key = keys.getChildAt(i);
            if (keypad instanceof ModePasswordKeypadView) {
                // A themed key's tag n enters (n + 1) % 10.
                if (key.getTag() != null && (Integer.parseInt((String) key.getTag()) + 1) % 10 == digit - '0') {
                    return key;
                }
            } else if (key instanceof ViewGroup && ((ViewGroup) key).getChildAt(0) instanceof TextView
                    && ((TextView) ((ViewGroup) key).getChildAt(0)).getText().toString().equals(String.valueOf(digit))) {
                return key;
            }
        }
        throw new IllegalArgumentException("no key " + digit);
    }

    /** Draws one stroke through the cells (0 top left .. 8 bottom right) and lifts the finger. */
    public static void draw(MaterialLockView view, int... cells) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float cellWidth = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
            float cellHeight = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
            float x = view.getPaddingLeft() + (cells[i] % 3 + 0.5f) * cellWidth;
            float y = view.getPaddingTop() + (cells[i] / 3 + 0.5f) * cellHeight;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            send(view, down, action, x, y);
            if (i == cells.length - 1) {
                send(view, down, MotionEvent.ACTION_UP, x, y);
            }
        }
    }

    private static void send(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
