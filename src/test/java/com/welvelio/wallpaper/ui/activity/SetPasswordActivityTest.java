/*
 * Robolectric tests for SetPasswordActivity, where a PIN or a pattern is entered and then
 * confirmed; a wrong confirmation is refused, and the first entry is kept for the retry. Once the
 * password is stored, the screen starts QuestionActivity and stays open until onActivityResult
 * sees a stored question. Other tests cover a new intent switching the keypad, a themed keypad's
 * digit dots, and the flip between the pattern and number fragments. The helpers build the intent
 * with default_keypad_type, key_unlock and set_mode_password_id; type 1 pairs with 0_P and any
 * other type with 0_N.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.fragment.NumberFragment;
import com.welvelio.wallpaper.ui.fragment.PatternFragment;
import com.welvelio.wallpaper.ui.fragment.animation.FlipAnimation;
import com.welvelio.wallpaper.ui.view.screenview.LockInput;
import com.welvelio.wallpaper.ui.view.screenview.MaterialLockView;
import com.welvelio.wallpaper.ui.view.screenview.ModePasswordKeypadView;
import com.welvelio.wallpaper.ui.view.screenview.PasswordKeypadView;
import com.welvelio.wallpaper.util.ModeFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Test
    public void pinIsSetTwiceAndADifferentConfirmIsRefused() throws Exception {
        SetPasswordActivity activity = start(0);
        PasswordKeypadView keypad = LockInput.find(activity.getWindow().getDecorView(), PasswordKeypadView.class);
        TextView hint = activity.findViewById(R.id.tv_set_pattern);

        LockInput.type(keypad, "1234");
        activity.findViewById(R.id.tv_next).performClick();
        // 1243 differs from 1234 in its last two digits, so the confirmation fails and no PIN is
        // stored.
        LockInput.type(keypad, "1243");
        assertEquals(text(R.string.error_wrong_pin), hint.getText().toString());
        assertNull(AppPrefs.getNumberPassword());
        LockInput.waitForShake(keypad);

        // This retry is checked against the first entry, 1234, kept from before the refusal.
        LockInput.type(keypad, "1234");
        assertEquals("1234", AppPrefs.getNumberPassword());
        assertEquals(0, AppPrefs.getDefaultKeypadType());
        assertFalse(AppPrefs.isLockScreenModeDisable());
        // The activity starts QuestionActivity and stays open; the question test shows when it
        // closes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void patternOfAtLeastFourCellsIsSetTwice() throws Exception {
        SetPasswordActivity activity = start(1);
        MaterialLockView pattern = LockInput.find(activity.getWindow().getDecorView(), MaterialLockView.class);
        TextView hint = activity.findViewById(R.id.tv_set_pattern);

        // Three cells are refused with the at-least-4 hint and are not kept as a first entry,
        // because the next four-cell draw asks for confirmation.
        LockInput.draw(pattern, 0, 1, 2);
        assertEquals(text(R.string.error_at_least_4), hint.getText().toString());
        LockInput.waitForShake(pattern);
        LockInput.draw(pattern, 0, 1, 2, 5);
        assertEquals(text(R.string.confirm_pattern), hint.getText().toString());
        // This draw differs from 0, 1, 2, 5 only in its last cell, so it is refused with the
        // try-again hint.
        LockInput.draw(pattern, 0, 1, 2, 4);
        assertEquals(text(R.string.pattern_try_again), hint.getText().toString());
        assertNull(AppPrefs.getGesturePassword());
        LockInput.waitForShake(pattern);

        LockInput.draw(pattern, 0, 1, 2, 5);
        // Each cell index becomes one digit, so cells 0, 1, 2, 5 are stored as 0125.
        assertEquals("0125", AppPrefs.getGesturePassword());
        assertEquals(1, AppPrefs.getDefaultKeypadType());
        assertEquals(QuestionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void questionIsAskedAgainUntilOneIsSetAndOnlyThenTheScreenCloses() {
        SetPasswordActivity activity = start(0);
        // A cancelled result while no question is stored starts QuestionActivity again instead of
        // closing.
        activity.onActivityResult(43537, Activity.RESULT_CANCELED, null);
        assertEquals(QuestionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        AppPrefs.setQuestion(0);
        // With a question stored, an OK result finally closes the screen.
        activity.onActivityResult(43537, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewIntentShowsTheKeypadItAsksFor() {
        ActivityController<SetPasswordActivity> controller = Robolectric.buildActivity(SetPasswordActivity.class, intent(0)).setup();
        // The new intent asks for keypad type 1, so after pending transactions run, the container
        // holds PatternFragment.
        controller.newIntent(intent(1));
        controller.get().getSupportFragmentManager().executePendingTransactions();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof PatternFragment);
    }

    @Test
    public void themedPinShowsEachEnteredDigitWithTheThemesSelectedDot() throws Exception {
        // Unpacking 1_N makes that theme cached, so mode id 1_N gets the themed
        // ModePasswordKeypadView.
        ModeFileUtils.unzipFile("stubs/server/data/assets-b/applock_theme/zip/1_N.zip",
                ModeFileUtils.rebuildPath + "/1_N/zip_1_N");
        SetPasswordActivity activity = start(0, "1_N");
        ModePasswordKeypadView keypad = LockInput.find(activity.getWindow().getDecorView(), ModePasswordKeypadView.class);
        LockInput.type(keypad, "1");
        // The first child of password_list is the first digit's dot, and getCurrent returns the
        // drawable for its current state.
        View dot = ((ViewGroup) keypad.findViewById(R.id.password_list)).getChildAt(0);
        // The theme's selected dot is 3 px wide, its default dot 2 px.
        assertEquals(3, ((BitmapDrawable) dot.getBackground().getCurrent()).getBitmap().getWidth());
    }

    @Test
    public void switchingEntryFlipsBetweenPatternAndNumber() throws Exception {
        // Type -1 is neither 0 nor 1, and the first switch brings in NumberFragment.
        SetPasswordActivity activity = start(-1);
        activity.findViewById(R.id.tv_chang_model).performClick();
        Fragment number = flippedIn(activity);
        assertTrue(number instanceof NumberFragment);

        // The second switch is the tv_chang_model button inside NumberFragment's own view.
        number.getView().findViewById(R.id.tv_chang_model).performClick();
        assertTrue(flippedIn(activity) instanceof PatternFragment);
    }

    /** The fragment the switch put in the container; it flips in, and the flip runs to its end. */
    private static Fragment flippedIn(SetPasswordActivity activity) throws InterruptedException {
        // Runs the pending replace so findFragmentById sees the new fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown.getView().getAnimation() instanceof FlipAnimation);
        // The flip has ended once the view has no animation, and up to 10 rounds are allowed for
        // that.
        for (int i = 0; i < 10 && shown.getView().getAnimation() != null; i++) {
            StartApp.settle();
        }
        assertNull(shown.getView().getAnimation());
        ViewGroup container = activity.findViewById(R.id.container);
        // One child means the outgoing fragment's view was removed once the flip ended.
        assertEquals(1, container.getChildCount());
        assertEquals(shown.getView(), container.getChildAt(0));
        return shown;
    }

    private static SetPasswordActivity start(int keypadType) {
        return (SetPasswordActivity) StartApp.start(intent(keypadType));
    }

    private static SetPasswordActivity start(int keypadType, String modeId) {
        return (SetPasswordActivity) StartApp.start(intent(keypadType, modeId));
    }

    private static Intent intent(int keypadType) {
        // Keypad type 1 pairs with the built-in pattern theme 0_P, and any other type with 0_N.
        return intent(keypadType, keypadType == 1 ? "0_P" : "0_N");
    }

    private static Intent intent(int keypadType, String modeId) {
        return new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("default_keypad_type", keypadType)
                .putExtra("key_unlock", true)
                .putExtra("set_mode_password_id", modeId);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
