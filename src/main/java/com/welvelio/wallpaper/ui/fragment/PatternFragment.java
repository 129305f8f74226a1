/*
 * Records an unlock pattern from MaterialLockView twice and hands the confirmed pattern to
 * SetPasswordActivity. The lock view reports each finished pattern to onPasswordValidated, which
 * rejects short patterns, stores the first one in firstPattern, then compares the second against
 * it. Reset clears that state, and the change-mode link swaps in NumberFragment. confirmedPattern
 * is set only after a match, just before onFragmentDone is called.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.LazyFragment;
import com.welvelio.wallpaper.ui.activity.SetPasswordActivity;
import com.welvelio.wallpaper.ui.fragment.animation.FlipAnimation;
import com.welvelio.wallpaper.ui.view.passwordentry.PasswordValidationListener;
import com.welvelio.wallpaper.ui.view.screenview.MaterialLockView;
import com.welvelio.wallpaper.util.FirebaseTracker;

/****************
 *
 * 图案密码设置
 *
 ****************/

public class PatternFragment extends LazyFragment implements PasswordValidationListener {

    private static final String TAG = PatternFragment.class.getSimpleName();
    @BindView(R.id.tv_set_pattern)
    TextView mTvSetPattern;
    @BindView(R.id.mlv)
    MaterialLockView mMlv;
    @BindView(R.id.tv_chang_model)
    TextView mTvChangModel;
    @BindView(R.id.tv_reset)
    TextView mTvReset;

    /**
     * Non-null means the next valid pattern is treated as the confirmation.
     */
    private String firstPattern = null;
    private String confirmedPattern = null;
    private boolean needSwitch = true;

    public static PatternFragment newInstance(int direction, boolean needSwitch) {
        PatternFragment fragment = new PatternFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putInt("direction", direction);
        fragment.getArguments().putBoolean("needSwitch", needSwitch);
        return fragment;
    }

    /**
     * Same direction rule as the number screen: 1 to 4 give a 500 ms flip and anything else gives
     * null; each call is also logged at error level.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FlipAnimation flipAnimation = null;
        Log.e(TAG, "onCreateAnimation: " + getArguments().getInt("direction"));
        switch (getArguments().getInt("direction")) {
            case 1:
                flipAnimation = FlipAnimation.create(1, enter, 500L);
                break;
            case 2:
                flipAnimation = FlipAnimation.create(2, enter, 500L);
                break;
            case 3:
                flipAnimation = FlipAnimation.create(3, enter, 500L);
                break;
            case 4:
                flipAnimation = FlipAnimation.create(4, enter, 500L);
                break;
            default:
                break;
        }
        return flipAnimation;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pattern;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        FirebaseTracker.getInstance(getActivity()).logEvent("图案锁界面", "显示");
        if (getArguments() != null) {
            needSwitch = getArguments().getBoolean("needSwitch", true);
        }
        mMlv.setOnValidatePasswordListener(this);
        // As soon as drawing begins, the prompt switches to the release-finger message; it is
        // replaced once the pattern is validated.
        mMlv.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                mTvSetPattern.setText(R.string.release_finger);
            }
        });
        showFirstPatternHint();
        mTvChangModel.setVisibility(needSwitch ? View.VISIBLE : View.GONE);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set together with the
        // underline.
        mTvChangModel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 下划线
        mTvReset.setVisibility(View.GONE);
        mTvReset.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 下划线
    }


    @OnClick({R.id.tv_chang_model, R.id.tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chang_model:
                FirebaseTracker.getInstance(getActivity()).logEvent("图案锁界面", "改变密码模式");
                // Opens the number screen with direction 4, switching allowed and no mode id, so
                // no theme path is built there.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, NumberFragment.newInstance(4, true, null),
                                NumberFragment.class.getSimpleName()).commitAllowingStateLoss();
                mTvChangModel.setVisibility(View.VISIBLE);
                mTvReset.setVisibility(View.GONE);
                break;
            case R.id.tv_reset:
                FirebaseTracker.getInstance(getActivity()).logEvent("图案锁界面", "重置");
                // Reset discards both stored patterns and returns the hint, the drawing and the
                // links to their start state.
                showFirstPatternHint();
                mMlv.clearPattern();
                firstPattern = null;
                confirmedPattern = null;
                mTvReset.setVisibility(View.GONE);
                mTvChangModel.setVisibility(needSwitch ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Checked in order. A pattern shorter than 4 characters is refused in either phase, and
     * firstPattern is kept. The first valid pattern is stored, and a matching second one
     * completes. A different second one asks for another try while firstPattern is kept, so only
     * Reset starts over. For example, a 3-character first try shows the error, a 5-character one
     * is stored, and repeating it finishes.
     */
    @Override
    public void onPasswordValidated(String password) {
        if (password.length() < 4) {
            mTvChangModel.setVisibility(needSwitch ? View.VISIBLE : View.GONE);
            mTvReset.setVisibility(View.GONE);
            showErrorShake();
            // The text is set after showErrorShake, which changes no text itself, so this message
            // stays on screen.
            mTvSetPattern.setText(R.string.error_at_least_4);
        } else if (firstPattern == null) {
            mTvReset.setVisibility(View.VISIBLE);
            mTvChangModel.setVisibility(View.GONE);
            firstPattern = password;
            mMlv.clearPattern();
            mTvSetPattern.setText(R.string.confirm_pattern);
        } else if (firstPattern.equals(password)) {
            showFirstPatternHint();
            mMlv.clearPattern();
            firstPattern = null;
            confirmedPattern = password;
            FragmentActivity activity = getActivity();
            if (activity instanceof SetPasswordActivity) {
                ((SetPasswordActivity) activity).onFragmentDone(this);
            }
        } else {
            mTvSetPattern.setText(R.string.pattern_try_again);
            mTvReset.setVisibility(View.VISIBLE);
            mTvChangModel.setVisibility(View.GONE);
            showErrorShake();
        }
    }

    private void showFirstPatternHint() {
        mTvSetPattern.setText(R.string.first_pattern);

    }

    /**
     * Marks the drawing as wrong and disables the lock view while it shakes, then enables it again
     * and resets the pattern when the animation ends.
     */
    public void showErrorShake() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mMlv.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMlv.setEnabled(true);
                mMlv.resetPattern();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mMlv.startAnimation(shake);
        mMlv.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
    }

    /**
     * Null until a matching confirmation, and again after Reset.
     */
    public String getConfirmedPattern() {
        return confirmedPattern;
    }
}
