/*
 * Shows a list footer in one of four states by choosing which of three inflated child views is
 * visible: loading, error or end, with a GONE state hiding all of them. Construction inflates the
 * layout once and starts in LOADING, and callers then switch states with setStatus. A tap on the
 * error view goes to the registered retry listener so the caller can try the load again.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welvelio.wallpaper.R;

/**
 * 加载更多完成footer
 */
public class LoadMoreFooterView extends FrameLayout {
    private View loadingView;
    private View errorView;
    private View endView;
    private Status status;
    private OnRetryListener retryListener;
    private boolean initialized;

    public LoadMoreFooterView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LoadMoreFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreFooterView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The flag prevents a second inflation if init runs again; the children are attached directly
     * to this frame.
     */
    private void init(Context context) {
        if (!initialized) {
            initialized = true;
            LayoutInflater.from(context).inflate(R.layout.load_more_footer_view, this, true);
            loadingView = findViewById(R.id.load_more_loading_view);
            errorView = findViewById(R.id.load_more_error_view);
            endView = findViewById(R.id.load_more_end_view);

            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive before a listener is set do nothing.
                    if (retryListener != null) {
                        retryListener.onRetry(LoadMoreFooterView.this);
                    }
                }
            });

            setStatus(Status.LOADING);
        }
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * The state is stored before the children are refreshed, so getStatus reports the state last
     * requested.
     */
    public void setStatus(Status status) {
        this.status = status;

        updateViews();
    }

    /**
     * Each state shows at most one child; GONE hides all three but leaves the footer itself
     * visible. A null status throws NullPointerException at the switch.
     */
    private void updateViews() {
        switch (status) {
            case GONE:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                endView.setVisibility(GONE);
                break;

            case LOADING:
                loadingView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                endView.setVisibility(GONE);
                break;

            case ERROR:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                endView.setVisibility(GONE);
                break;

            case THE_END:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                endView.setVisibility(VISIBLE);
                break;
        }
    }

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView view);
    }
}
