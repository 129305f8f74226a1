/*
 * Base dialog fragment that inflates a layout supplied by the subclass into a dialog with no
 * title. It binds that layout's views with ButterKnife once the view exists and unbinds them when
 * the view is destroyed.
 */
package com.welvelio.wallpaper.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Unbinder unbinder;
    /**
     * Public hook for results; Callback's methods do nothing unless a subclass overrides them.
     */
    public Callback callback;


    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title bar before its content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView skips the unbind instead of repeating it.
            unbinder = null;
        }
    }

    public static class Callback<T> {
        public void onStart() {
        }

        public void onResult(T t) {
        }
    }
}
