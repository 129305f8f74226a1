/*
 * Connects the daily check-in layout to a DailyCheckActivity. The constructor looks up each
 * required view by id and stores it, checked against its expected class, in the activity's fields.
 * It also sends clicks on the check-in and close views to the activity's onViewClicked. unbind
 * reverses this by nulling every field and removing both listeners. An instance binds once and may
 * be unbound once: a second unbind throws, because the first one clears the activity reference
 * before anything else.
 */
package com.welvelio.wallpaper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

/**
 * Holds the view references unbind needs, next to the activity it filled in.
 */
public class DailyCheckActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign that it has
     * already run.
     */
    private DailyCheckActivity activity;
    /**
     * Kept only so unbind can remove the click listener set on the check-in view.
     */
    private View checkInView;
    /**
     * The close view has no field on the activity, so this is the only reference unbind has for
     * removing its listener.
     */
    private View ivCloseView;

    @UiThread
    public DailyCheckActivity_ViewBinding(final DailyCheckActivity activity, View view) {
        this.activity = activity;

        // Butter Knife's findRequiredViewAsType throws IllegalStateException if the id is missing
        // from the view tree or the view is not of the given class; the quoted text only names the
        // field in that message.
        activity.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        activity.cbDay1 = Utils.findRequiredViewAsType(view, R.id.cb_day1, "field 'cbDay1'", CheckBox.class);
        activity.tvDay1 = Utils.findRequiredViewAsType(view, R.id.tv_day1, "field 'tvDay1'", TextView.class);
        activity.cbDay2 = Utils.findRequiredViewAsType(view, R.id.cb_day2, "field 'cbDay2'", CheckBox.class);
        activity.tvDay2 = Utils.findRequiredViewAsType(view, R.id.tv_day2, "field 'tvDay2'", TextView.class);
        activity.cbDay3 = Utils.findRequiredViewAsType(view, R.id.cb_day3, "field 'cbDay3'", CheckBox.class);
        activity.tvDay3 = Utils.findRequiredViewAsType(view, R.id.tv_day3, "field 'tvDay3'", TextView.class);
        activity.cbDay4 = Utils.findRequiredViewAsType(view, R.id.cb_day4, "field 'cbDay4'", CheckBox.class);
        activity.tvDay4 = Utils.findRequiredViewAsType(view, R.id.tv_day4, "field 'tvDay4'", TextView.class);
        activity.cbDay5 = Utils.findRequiredViewAsType(view, R.id.cb_day5, "field 'cbDay5'", CheckBox.class);
        activity.tvDay5 = Utils.findRequiredViewAsType(view, R.id.tv_day5, "field 'tvDay5'", TextView.class);
        activity.cbDay6 = Utils.findRequiredViewAsType(view, R.id.cb_day6, "field 'cbDay6'", CheckBox.class);
        activity.tvDay6 = Utils.findRequiredViewAsType(view, R.id.tv_day6, "field 'tvDay6'", TextView.class);
        activity.cbDay7 = Utils.findRequiredViewAsType(view, R.id.cb_day7, "field 'cbDay7'", CheckBox.class);
        activity.tvDay7 = Utils.findRequiredViewAsType(view, R.id.tv_day7, "field 'tvDay7'", TextView.class);
        // The check-in view needs both a field and a click handler. It is found once as a plain
        // View, cast separately for the field, and the uncast view is kept for unbind.
        View checkInButton = Utils.findRequiredView(view, R.id.check_in, "field 'checkIn' and method 'onViewClicked'");
        activity.checkIn = Utils.castView(checkInButton, R.id.check_in, "field 'checkIn'", TextView.class);
        checkInView = checkInButton;
        // Butter Knife's debouncing listener ignores clicks on any debounced view until the main
        // thread has moved past the click just handled, so a quick double tap reaches
        // onViewClicked once.
        checkInButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvDay1Credits = Utils.findRequiredViewAsType(view, R.id.tv_day1_credits, "field 'tvDay1Credits'", TextView.class);
        activity.tvDay2Credits = Utils.findRequiredViewAsType(view, R.id.tv_day2_credits, "field 'tvDay2Credits'", TextView.class);
        activity.tvDay3Credits = Utils.findRequiredViewAsType(view, R.id.tv_day3_credits, "field 'tvDay3Credits'", TextView.class);
        activity.tvDay4Credits = Utils.findRequiredViewAsType(view, R.id.tv_day4_credits, "field 'tvDay4Credits'", TextView.class);
        activity.tvDay5Credits = Utils.findRequiredViewAsType(view, R.id.tv_day5_credits, "field 'tvDay5Credits'", TextView.class);
        activity.tvDay6Credits = Utils.findRequiredViewAsType(view, R.id.tv_day6_credits, "field 'tvDay6Credits'", TextView.class);
        activity.tvDay7Credits = Utils.findRequiredViewAsType(view, R.id.tv_day7_credits, "field 'tvDay7Credits'", TextView.class);
        // Only a listener is bound here. Both handlers pass the clicked View through, so the
        // activity can tell check-in and close apart by the view it receives.
        View closeButton = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The reference is copied and the field cleared before any views are released, so a
        // repeated call sees null and throws rather than clearing twice.
        DailyCheckActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Dropping every field reference means later use of these views from the activity fails at
        // once instead of reaching a layout that is no longer bound.
        activity.ivHead = null;
        activity.cbDay1 = null;
        activity.tvDay1 = null;
        activity.cbDay2 = null;
        activity.tvDay2 = null;
        activity.cbDay3 = null;
        activity.tvDay3 = null;
        activity.cbDay4 = null;
        activity.tvDay4 = null;
        activity.cbDay5 = null;
        activity.tvDay5 = null;
        activity.cbDay6 = null;
        activity.tvDay6 = null;
        activity.cbDay7 = null;
        activity.tvDay7 = null;
        activity.checkIn = null;
        activity.tvDay1Credits = null;
        activity.tvDay2Credits = null;
        activity.tvDay3Credits = null;
        activity.tvDay4Credits = null;
        activity.tvDay5Credits = null;
        activity.tvDay6Credits = null;
        activity.tvDay7Credits = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        checkInView.setOnClickListener(null);
        checkInView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
