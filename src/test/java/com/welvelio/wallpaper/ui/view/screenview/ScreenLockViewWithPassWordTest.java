/*
 * Tests the password page of the lock view as LockInput shows it. A PIN on the plain keypad and a
 * pattern on MaterialLockView are refused when wrong and unlock when right. Themes unpacked from
 * stub zip files swap in ModePasswordKeypadView and ModeLockPatternView with their own images. The
 * forgot-password flow checks the security answer and leads into SetPasswordActivity, whose new
 * PIN then unlocks. Each of these tests sets preferences first and then shows a new lock view.
 * Further tests cover a second intruder photo, clock digit style taken from the layout, and an
 * HourClockView detached from its window.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.activity.SetPasswordActivity;
import com.welvelio.wallpaper.util.ModeFileUtils;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockViewWithPassWordTest {

    @Test
    public void wrongPinIsRefusedWithWarningAndRightPinUnlocks() throws Exception {
        AppPrefs.setNumberPassword("1234");
        // Keypad type 0 with mode "0_N" gives the plain PasswordKeypadView found below; the
        // pattern test uses type 1 with "0_P".
        AppPrefs.setDefaultKeypadType(0);
        AppPrefs.setLockModeSelected("0_N");
        AppPrefs.setIntruderSelfie(true);
        ScreenLockViewWithPassWord lockView = LockInput.showLockView();
        PasswordKeypadView keypad = LockInput.find(lockView, PasswordKeypadView.class);

        LockInput.type(keypad, "1111");
        // A wrong four-digit entry shows the warning icon at once.
        assertEquals(View.VISIBLE, lockView.findViewById(R.id.iv_warn).getVisibility());
        assertFalse(LockInput.unlocked(lockView));
        // unlocked() settles long enough for the refusal to clear the entry, so the next digits
        // start from empty.
        assertEquals("", keypad.getPassword());

        LockInput.type(keypad, "1234");
        assertTrue(LockInput.unlocked(lockView));
    }

    @Test
    public void wrongPatternIsRefusedAndRightPatternUnlocks() throws Exception {
        // "0125" names cells 0, 1, 2 and 5: the top row left to right, then down to the middle
        // right, as drawn further down.
        AppPrefs.setGesturePassword("0125");
        AppPrefs.setDefaultKeypadType(1);
        AppPrefs.setLockModeSelected("0_P");
        ScreenLockViewWithPassWord lockView = LockInput.showLockView();
        MaterialLockView pattern = LockInput.find(lockView, MaterialLockView.class);

        // A stroke through only the first three right cells must still be refused.
        LockInput.draw(pattern, 0, 1, 2);
        assertFalse(LockInput.unlocked(lockView));

        LockInput.draw(pattern, 0, 1, 2, 5);
        assertTrue(LockInput.unlocked(lockView));
    }

    @Test
    public void downloadedThemesShowTheirOwnImagesOnTheKeypadAndPattern() throws Exception {
        // Extracts the number theme where the mode files are read from, before any preference
        // points at it.
        unpackTheme("1_N");
        AppPrefs.setNumberPassword("1234");
        AppPrefs.setDefaultKeypadType(0);
        AppPrefs.setLockModeSelected("1_N");
        // Points the mode JSON at the number key file inside the unpacked theme.
        AppPrefs.setLockModeJson(ModeFileUtils.getModeDir("1_N") + "/key_num.json");
        ScreenLockViewWithPassWord lockView = LockInput.showLockView();
        ModePasswordKeypadView keypad = LockInput.find(lockView, ModePasswordKeypadView.class);
        ViewGroup keys = keypad.findViewById(R.id.touch_keypad);
        // The theme's key image is 4 px wide, its delete image 6 px.
        for (int i = 0; i < keys.getChildCount(); i++) {
            if (keys.getChildAt(i) instanceof ImageButton) {
                assertEquals(4, widthOf(keys.getChildAt(i).getBackground()));
            }
        }
        assertEquals(6, widthOf(keypad.findViewById(R.id.touch_key_delete).getBackground()));
        // Indicators start selected, so they show the theme's 3 px selected dot.
        assertEquals(3, widthOf(((ViewGroup) keypad.findViewById(R.id.password_list)).getChildAt(0).getBackground()));
        LockInput.type(keypad, "1234");
        assertTrue(LockInput.unlocked(lockView));

        // The pattern theme is unpacked and chosen the same way; showLockView builds a new frame,
        // so the new settings take effect.
        unpackTheme("1_P");
        AppPrefs.setGesturePassword("0125");
        AppPrefs.setDefaultKeypadType(1);
        AppPrefs.setLockModeSelected("1_P");
        AppPrefs.setLockModeJson(ModeFileUtils.getModeDir("1_P") + "/key_pattern.json");
        lockView = LockInput.showLockView();
        MaterialLockView pattern = LockInput.find(lockView, MaterialLockView.class);
        // Searching by MaterialLockView returns the themed view, since find matches subclasses.
        assertTrue(pattern instanceof ModeLockPatternView);
        LockInput.draw(pattern, 0, 1, 2, 5);
        assertTrue(LockInput.unlocked(lockView));
    }

    @Test
    public void forgotPasswordRightAnswerSetsNewPinThatUnlocks() throws Exception {
        AppPrefs.setNumberPassword("1234");
        AppPrefs.setDefaultKeypadType(0);
        AppPrefs.setLockModeSelected("0_N");
        // Question 1 selects the second string of R.array.question, as checked just below.
        AppPrefs.setQuestion(1);
        AppPrefs.setAnswer("Paris");
        ScreenLockViewWithPassWord lockView = LockInput.showLockView();
        // The forgot-password entry is reached through the more button.
        lockView.findViewById(R.id.ib_more).performClick();
        StartApp.settle();
        lockView.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(View.VISIBLE, lockView.findViewById(R.id.rl_security_setting).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.question)[1],
                ((TextView) lockView.findViewById(R.id.tv_question)).getText().toString());

        ((EditText) lockView.findViewById(R.id.et_answer)).setText("Rome");
        lockView.findViewById(R.id.tv_submit).performClick();
        // A wrong answer shows answer_error and opens nothing.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.answer_error),
                ((TextView) lockView.findViewById(R.id.tv_answer_tip)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) lockView.findViewById(R.id.et_answer)).setText(" Paris ");
        // " Paris " with spaces around it is accepted, so surrounding spaces do not count against
        // the answer.
        lockView.findViewById(R.id.tv_submit).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // SetPasswordActivity opens with the keypad type in use, 0 here.
        assertEquals(0, next.getIntExtra("default_keypad_type", -1));
        SetPasswordActivity setPassword = (SetPasswordActivity) StartApp.start(next);
        PasswordKeypadView keypad = LockInput.find(setPassword.getWindow().getDecorView(), PasswordKeypadView.class);
        LockInput.type(keypad, "5678");
        // The new PIN is typed, tv_next pressed, then typed again to confirm; only after that is
        // the stored PIN checked.
        setPassword.findViewById(R.id.tv_next).performClick();
        LockInput.type(keypad, "5678");
        assertEquals("5678", AppPrefs.getNumberPassword());

        lockView = LockInput.showLockView();
        keypad = LockInput.find(lockView, PasswordKeypadView.class);
        // The old PIN no longer unlocks.
        LockInput.type(keypad, "1234");
        assertFalse(LockInput.unlocked(lockView));
        LockInput.type(keypad, "5678");
        assertTrue(LockInput.unlocked(lockView));
    }

    /** A second capture does not leave the earlier one, now recycled, in the photo view. */
    @Test
    public void newIntruderPhotoNeverShowsTheRecycledOne() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ScreenLockViewWithPassWord lockView = LockInput.showLockView();
        ImageView image = lockView.findViewById(R.id.iv_intruder);
        // The photo shows only after later work has run, so the view is polled for up to 20
        // settles.
        lockView.onPictureTaken(jpeg.toByteArray(), null);
        for (int i = 0; i < 20 && image.getDrawable() == null; i++) {
            StartApp.settle();
        }
        assertNotNull(image.getDrawable());

        lockView.onPictureTaken(jpeg.toByteArray(), null);
        // Right after the second capture the view may be empty or hold a live bitmap, but never
        // the first, recycled one.
        assertTrue(image.getDrawable() == null || !((BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());
        // Lets the second capture's pending work run before the test ends.
        StartApp.settle();
    }

    /** The clock digits take the color and size their layout gives them. */
    @Test
    public void clockDigitsTakeLayoutColorAndSize() {
        // Inflated with no parent, so only the layout's own attributes set the digit's style.
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.screen_lock_layout1, null);
        TextView digit = (TextView) ((ViewGroup) page.findViewById(R.id.minute_time)).getChildAt(0);
        assertEquals(Color.WHITE, digit.getCurrentTextColor());
        // 60 sp turned into pixels with the display's metrics, allowing 0.01 for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60,
                digit.getResources().getDisplayMetrics()), digit.getTextSize(), 0.01f);
    }

    /** A clock taken out of its window stops acting on that window's layouts. */
    @Test
    public void detachedClockIgnoresItsOldWindowLayouts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        HourClockView hour = new HourClockView(host);
        root.addView(hour);
        // Added and then removed, so the clock has been in this window once and has left it.
        root.removeView(hour);
        hour.setVisibility(View.INVISIBLE);
        // A global layout pass on the old root must leave the INVISIBLE the test set untouched.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.INVISIBLE, hour.getVisibility());
    }

    private static void unpackTheme(String modeId) throws Exception {
        // The theme zip from the stub server's files is extracted to rebuildPath/<id>/zip_<id>.
        ModeFileUtils.unzipFile("stubs/server/data/assets-b/applock_theme/zip/" + modeId + ".zip",
                ModeFileUtils.rebuildPath + "/" + modeId + "/zip_" + modeId);
    }

    private static int widthOf(Drawable drawable) {
        // getCurrent() resolves a state drawable to the image shown in its present state, so a
        // selected dot yields the selected image.
        return ((BitmapDrawable) drawable.getCurrent()).getBitmap().getWidth();
    }
}
