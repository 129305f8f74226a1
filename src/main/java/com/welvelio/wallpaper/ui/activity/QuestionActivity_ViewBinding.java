/*
 * Attaches QuestionActivity's views from a source view tree to the activity's fields. Clicks on
 * the back icon, the done ripple and the layout are sent to the activity's onClick through
 * debouncing listeners. The constructor looks up each view by id, and a missing view or one of the
 * wrong class throws an exception that names the field. unbind undoes all of this: it nulls the
 * target's fields, removes the three listeners and drops the kept views. A second unbind throws
 * IllegalStateException.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.RippleView;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a repeated unbind is detected.
   */
  private QuestionActivity target;

  /**
   * This view and the two below are kept here so that unbind can still remove their listeners
   * after the target's fields have been nulled.
   */
  private View viewIvBack;

  private View viewRvDone;

  private View viewLlLayout;

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing from the
    // source tree.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that arrives before the previous one has been let
    // through, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handler, so finding and casting them happens in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", EditText.class);
    target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
    target.mTvIgnore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
    target.mRvIgnore = Utils.findRequiredViewAsType(source, R.id.rv_ignore, "field 'mRvIgnore'", RippleView.class);
    target.mTvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTvDone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_done, "field 'mRvDone' and method 'onClick'");
    target.mRvDone = Utils.castView(view, R.id.rv_done, "field 'mRvDone'", RippleView.class);
    viewRvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All three listeners call the same onClick, so that method has to tell the views apart by
    // their id.
    view = Utils.findRequiredView(source, R.id.ll_layout, "field 'mLlLayout' and method 'onClick'");
    target.mLlLayout = Utils.castView(view, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    viewLlLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means an exception later in unbind still leaves the binding marked as
    // cleared.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvQuestion = null;
    target.mEtAnswer = null;
    target.mTvIgnore = null;
    target.mRvIgnore = null;
    target.mTvDone = null;
    target.mRvDone = null;
    target.mLlLayout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRvDone.setOnClickListener(null);
    viewRvDone = null;
    viewLlLayout.setOnClickListener(null);
    viewLlLayout = null;
  }
}
