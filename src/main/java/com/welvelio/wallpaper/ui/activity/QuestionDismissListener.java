/*
 * Adapts PopupWindow dismissal to QuestionActivity: each dismiss calls clearQuestionFocus on the
 * activity passed to create, which the listener keeps for its whole lifetime.
 */
package com.welvelio.wallpaper.ui.activity;

import android.widget.PopupWindow;

final class QuestionDismissListener implements PopupWindow.OnDismissListener {
    private final QuestionActivity activity;

    private QuestionDismissListener(QuestionActivity activity) {
        this.activity = activity;
    }

    public static PopupWindow.OnDismissListener create(QuestionActivity activity) {
        return new QuestionDismissListener(activity);
    }

    @java.lang.Override
    public void onDismiss() {
        activity.clearQuestionFocus();
    }
}
