/*
 * Forwards list item clicks unchanged to QuestionActivity.onQuestionSelected, passing the adapter
 * view, clicked view, position and row id. Outside this class, instances come only from create,
 * since the constructor is private.
 */
package com.welvelio.wallpaper.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    private final QuestionActivity activity;

    private QuestionItemClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(QuestionActivity activity) {
        return new QuestionItemClickListener(activity);
    }

    @java.lang.Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        activity.onQuestionSelected(adapterView,view,i,j);
    }


}
