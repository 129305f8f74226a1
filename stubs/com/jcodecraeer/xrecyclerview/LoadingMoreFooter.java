package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for XRecyclerView's LoadingMoreFooter (not served): the row under the list that shows
 * a spinner while the next page loads, hides when loading is done and says so when there is no
 * more.
 */
public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setText("Loading...");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(textView, textParams);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                progressBar.setVisibility(VISIBLE);
                textView.setText("Loading...");
                setVisibility(VISIBLE);
                break;
            case STATE_COMPLETE:
                textView.setText("Loading...");
                setVisibility(GONE);
                break;
            case STATE_NOMORE:
                textView.setText("No more");
                progressBar.setVisibility(GONE);
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}
