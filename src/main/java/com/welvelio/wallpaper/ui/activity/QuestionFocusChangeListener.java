package com.welvelio.wallpaper.ui.activity;

import android.view.View;

/**
 * Forwards every focus change, gained or lost, to QuestionActivity.onQuestionFocusChange with the
 * flag unchanged.
 */
final class QuestionFocusChangeListener implements View.OnFocusChangeListener {
    private final QuestionActivity activity;

    private QuestionFocusChangeListener(QuestionActivity activity) {
        this.activity = activity;
    }

    public static View.OnFocusChangeListener create(QuestionActivity activity) {
        return new QuestionFocusChangeListener(activity);
    }

    @java.lang.Override
    public void onFocusChange(View view, boolean z) {
        activity.onQuestionFocusChange(view, z);
    }
}
