/*
 * Routes each touch to onLayoutTouch on the QuestionActivity given to create. It returns that
 * result, so the activity decides whether the touch is consumed. Each instance stays bound to one
 * activity.
 */
package com.welvelio.wallpaper.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class QuestionTouchListener implements View.OnTouchListener {
    private final QuestionActivity activity;

    private QuestionTouchListener(QuestionActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(QuestionActivity activity) {
        return new QuestionTouchListener(activity);
    }

    @java.lang.Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.onLayoutTouch(view, motionEvent);
    }
}
