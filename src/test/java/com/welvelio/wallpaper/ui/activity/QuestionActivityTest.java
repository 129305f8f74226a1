/*
 * Robolectric tests for the security-question screen: a question chosen from the popup list is
 * saved by its index together with the trimmed answer, and the screen finishes with RESULT_OK.
 * Without an answer, done shows a toast and stores nothing, and back shows a hint dialog instead
 * of closing.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.StartApp;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.ui.dialog.SimpleHintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @Test
    public void chosenQuestionAndAnswerAreSaved() throws Exception {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        TextView question = activity.findViewById(R.id.tv_question);
        // Focusing the question field opens the popup, which is then fetched as the app's latest
        // popup window.
        question.requestFocus();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_question);
        // Clicks position 2 with id 2, and the field then shows the third string of
        // R.array.question.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        String[] questions = activity.getResources().getStringArray(R.array.question);
        assertEquals(questions[2], question.getText().toString());

        ((EditText) activity.findViewById(R.id.et_answer)).setText(" Rex ");
        activity.findViewById(R.id.rv_done).performClick();
        StartApp.settle();
        // The question is stored as its index in the array, not as its text.
        assertEquals(2, AppPrefs.getQuestion());
        assertEquals("Rex", AppPrefs.getAnswer());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAnswerDoneIsRefusedAndBackShowsHint() throws Exception {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        activity.findViewById(R.id.rv_done).performClick();
        assertEquals(activity.getString(R.string.please_enter_the_answer), ShadowToast.getTextOfLatestToast());
        // -1 means no question has been stored.
        assertEquals(-1, AppPrefs.getQuestion());

        activity.onBackPressed();
        StartApp.settle();
        // Back leaves the screen open and shows SimpleHintDialog with the lock_question_pop text.
        assertFalse(activity.isFinishing());
        SimpleHintDialog hint = (SimpleHintDialog) activity.getSupportFragmentManager().findFragmentByTag("SimpleHintDialog");
        assertEquals(activity.getString(R.string.lock_question_pop),
                ((TextView) hint.getDialog().findViewById(R.id.tv_content)).getText().toString());
    }
}
