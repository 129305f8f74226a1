/*
 * Stateless touch listener shared as a single instance from getInstance. Every touch goes to the
 * static QuestionActivity.onPopupTouch, and its boolean result tells Android whether the event was
 * consumed.
 */
package com.welvelio.wallpaper.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class QuestionStaticTouchListener implements View.OnTouchListener {
    private static final QuestionStaticTouchListener instance = new QuestionStaticTouchListener();

    private QuestionStaticTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @java.lang.Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return QuestionActivity.onPopupTouch(view, motionEvent);
    }
}
