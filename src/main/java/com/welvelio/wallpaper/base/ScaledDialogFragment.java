/*
 * Dialog fragment base that shows a subclass layout in a dialog with no title and a transparent
 * background. Each time it starts, it sizes the window to a fraction of the screen width. Views
 * are bound with ButterKnife before the subclass's initViews runs, and a static helper shows a
 * dialog through a fragment transaction.
 */
package com.welvelio.wallpaper.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class ScaledDialogFragment extends DialogFragment {

    protected Activity activity;
    protected Context context;
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        activity = (Activity) context;
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window exists; for example, 0.77 of a display 1080
        // pixels wide gives 831 pixels.
        setWidthRatio(0.77f);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    protected void setWidthRatio(float ratio) {
        // Only a ratio of exactly 0 falls back to 0.75; any other value is used as given.
        float mRatio = ratio == 0 ? 0.75F : ratio;

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = (int) (dm.widthPixels * mRatio);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Show Dialog
     */
    public static void show(BaseSimpleActivity activity, ScaledDialogFragment dialog, String key) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Commits even after the activity's state has been saved, so the add can be lost if that
        // state is later restored.
        transaction.add(dialog, key).commitAllowingStateLoss();
    }


    protected abstract int getLayoutId();

    protected abstract void initViews();
}
