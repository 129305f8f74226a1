/*
 * Collects a numeric PIN twice and hands the confirmed value to SetPasswordActivity. initViews
 * reads the arguments from newInstance and builds the theme file path from the mode id.
 * setupKeypad then picks either a themed ModePasswordKeypadView or a styled PasswordKeypadView and
 * records the choice in isModePassword, which every later cast depends on. Keypad results arrive
 * in onPasswordValidated, while the Next, Reset and change-mode links in onClick move between the
 * entry and confirm phases through firstPin. After a match, confirmedPin holds the PIN and the
 * activity is told through onFragmentDone, so getConfirmedPin returns a value only after that.
 */
package com.welvelio.wallpaper.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.base.LazyFragment;
import com.welvelio.wallpaper.model.bean.ModeNumEntity;
import com.welvelio.wallpaper.ui.activity.SetPasswordActivity;
import com.welvelio.wallpaper.ui.fragment.animation.FlipAnimation;
import com.welvelio.wallpaper.ui.view.passwordentry.FeedbackPasswordEntry;
import com.welvelio.wallpaper.ui.view.passwordentry.PasswordValidationListener;
import com.welvelio.wallpaper.ui.view.screenview.ModePasswordKeypadView;
import com.welvelio.wallpaper.ui.view.screenview.PasswordKeypadView;
import com.welvelio.wallpaper.util.FirebaseTracker;
import com.welvelio.wallpaper.util.ModeFileUtils;

import java.util.ArrayList;
import java.util.List;

/****************
 *
 * 数字密码设置
 *
 ****************/
public class NumberFragment extends LazyFragment implements PasswordValidationListener {

    @BindView(R.id.tv_set_pattern)
    TextView mTvSetPattern;
    @BindView(R.id.ll_set_password_view)
    LinearLayout mLlViewContainer;
    @BindView(R.id.tv_chang_model)
    TextView mTvChangModel;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Null while the first PIN is being typed; set when Next is pressed, which switches
     * onPasswordValidated into the confirm phase.
     */
    private String firstPin = null;
    /**
     * Set only when the second entry equals firstPin; cleared again by Reset.
     */
    private String confirmedPin = null;
    /**
     * Whether the link to the pattern screen may be shown; it stays true when the argument is
     * absent.
     */
    private boolean needSwitch = true;
    /**
     * Holds either a ModePasswordKeypadView or a PasswordKeypadView, matching isModePassword;
     * setupKeypad adds it to mLlViewContainer once.
     */
    private View keypadView;
    /**
     * Location of the theme's key_num.json; stays null when no mode id was passed.
     */
    private String keyNumPath;
    /**
     * True only when the themed keypad was built and fully themed; it decides which keypad class
     * keypadView is cast to in every handler.
     */
    private boolean isModePassword = false;

    /**
     * All three values go into the arguments bundle so they survive re-creation of the fragment; a
     * null modeId leaves keyNumPath unset in initViews.
     */
    public static NumberFragment newInstance(int direction, boolean needSwitch, @Nullable String modeId) {
        NumberFragment fragment = new NumberFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putInt("direction", direction);
        fragment.getArguments().putBoolean("needSwitch", needSwitch);
        fragment.getArguments().putString("modeId", modeId);
        return fragment;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FlipAnimation flipAnimation = null;
        // Direction values 1 to 4 each give a 500 ms flip for both entering and leaving; any other
        // value returns null, so no flip is built. The pattern screen opens this one with
        // direction 4.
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
        return R.layout.fragment_number;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        FirebaseTracker.getInstance(getActivity()).logEvent("PIN锁界面", "显示");
        if (getArguments() != null) {
            needSwitch = getArguments().getBoolean("needSwitch", true);
            mTvChangModel.setVisibility(needSwitch ? View.VISIBLE : View.GONE);
        }
        // The mode id appears four times in the path: for id "abc" it becomes rebuildPath +
        // "/abc/zip_abc/abc_Z/key_num.json".
        String modeId = getArguments().getString("modeId");
        if (modeId != null) {
            keyNumPath = ModeFileUtils.rebuildPath + "/" + modeId + "/zip_" + modeId + "/" + modeId + "_Z/key_num.json";
        }
        setupKeypad();
        showFirstPinHint();
    }

    /**
     * The themed keypad is always created first and kept only when mode data was read, its theme
     * id is not "0_N", and applyModeTheme loads every required image. Otherwise a
     * PasswordKeypadView replaces it and goes through configureKeypad. Only that default keypad
     * gets the tactile and random-layout settings; the themed one gets just the listener.
     */
    public void setupKeypad() {
        //判断该使用哪款密码盘
        WallpaperApplication application = WallpaperApplication.getInstance();
        // keyNumPath is still null here when no mode id was supplied.
        ModeNumEntity modeNumEntity = ModeFileUtils.readModeNumEntity(keyNumPath);
        keypadView = createModeKeypad(mLlViewContainer, application);
        if (modeNumEntity != null && !modeNumEntity.getThemeId().equals("0_N")) {
            boolean res = applyModeTheme(((ModePasswordKeypadView) keypadView), modeNumEntity);
            // A failed theme load drops the themed view before it is ever attached, so the
            // container ends up with a single keypad.
            if (!res) {
                keypadView = null;
                keypadView = createPasswordKeypad();
                configureKeypad(((FeedbackPasswordEntry) keypadView));
            } else {
                isModePassword = true;
                ((ModePasswordKeypadView) keypadView).setOnValidatePasswordListener(this);
            }
        } else {
            keypadView = createPasswordKeypad();
            configureKeypad(((FeedbackPasswordEntry) keypadView));
        }
        mLlViewContainer.addView(keypadView);
    }


    /**
     * Builds an unthemed ModePasswordKeypadView; theming happens afterwards in applyModeTheme, and
     * the padding is cleared so the keypad fills the container.
     */
    private View createModeKeypad( LinearLayout container, Context context) {

        ModePasswordKeypadView modePasswordKeypadView = new ModePasswordKeypadView(context);
        container.setPadding(0, 0, 0, 0);
        return modePasswordKeypadView;
    }


    /**
     * Uses the application context, light indicator and blue number backgrounds, and one color for
     * both the digit text and the delete icon. Clearing isModePassword here keeps the flag right
     * when this view replaces a themed keypad whose theming failed.
     */
    private View createPasswordKeypad() {
        Context context = WallpaperApplication.getInstance();
        PasswordKeypadView passwordKeypadView = new PasswordKeypadView(context);
        passwordKeypadView.setPasswordIndicatorBackgroundResource(R.drawable.selector_number_password_indicator_light);
        passwordKeypadView.setPasswordNumberBackgroundResource(R.drawable.selector_number_password_number_blue);
        passwordKeypadView.setPasswordNumberTextColor(context.getResources().getColor(R.color.color_5877fd));
        passwordKeypadView.setDeleteTintColor(context.getResources().getColor(R.color.color_5877fd));
        mLlViewContainer.setPadding(0, 0, 0, 0);
        isModePassword = false;
        return passwordKeypadView;
    }

    /**
     * Tactile feedback is turned off, and the digit shuffle switch follows the stored
     * random-keyboard preference.
     */
    private void configureKeypad(FeedbackPasswordEntry keypad) {
        keypad.setOnValidatePasswordListener(this);
        keypad.setTactileFeedbackEnabled(false);
        keypad.setSwitchEnabled(AppPrefs.isRandomKeyboard());
    }

    /**
     * The phase is chosen by firstPin. Before Next is pressed, each result only updates the links:
     * null input shakes, empty input hides Next, and any digits show Next. After Next, a matching
     * entry completes. A different entry counts as wrong only once it is as long as firstPin, so
     * with firstPin "1234" an entry "12" is ignored while "1243" shows the error and shakes.
     */
    @Override
    public void onPasswordValidated(String password) {
        if (firstPin == null) {
            if (password == null) {
                 showErrorShake();
            }else if (TextUtils.isEmpty(password)) {
                //数字密码根据情况显示是否显示下一步
                mTvNext.setVisibility(View.GONE);
                mTvChangModel.setVisibility(needSwitch ? View.VISIBLE : View.GONE);
                mTvReset.setVisibility(View.GONE);
            } else {
                //数字密码根据情况显示是否显示下一步
                mTvNext.setVisibility(View.VISIBLE);
                mTvReset.setVisibility(View.GONE);
                mTvChangModel.setVisibility(View.GONE);
                mTvSetPattern.setText(R.string.first_pin);
            }
        } else if (firstPin.equals(password)) {
            showFirstPinHint();
            // The input is cleared 200 ms later through the view's message queue, after the state
            // below has been updated and the activity notified.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isModePassword) {
                        if (keypadView != null) {
                            ((ModePasswordKeypadView) keypadView).clearInput();
                        }
                    } else {
                        if (keypadView != null) {
                            ((PasswordKeypadView) keypadView).clearInput();
                        }
                    }
                }
            }, 200);
            // firstPin is reset before the activity is notified, so any further keypad result
            // starts a fresh first phase.
            firstPin = null;
            confirmedPin = password;
            FragmentActivity activity = getActivity();
            // Other host activities get no callback; the PIN then just stays in confirmedPin.
            if (activity instanceof SetPasswordActivity) {
                ((SetPasswordActivity) activity).onFragmentDone(this);
            }
        } else {
            if(firstPin.length() == password.length()) {
                mTvSetPattern.setText(R.string.error_wrong_pin);
                showErrorShake();
            }
        }
    }

    /**
     * Handles the three links; each branch logs an analytics event first.
     */
    @OnClick({R.id.tv_chang_model, R.id.tv_reset, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chang_model:
                FirebaseTracker.getInstance(getActivity()).logEvent("PIN锁界面", "更换密码模式");
                // Swaps in PatternFragment with flip direction 3 and switching allowed;
                // commitAllowingStateLoss lets the swap go through even after state has been
                // saved. The visibility changes below act on this fragment's views as it leaves.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, PatternFragment.newInstance(3, true),
                                PatternFragment.class.getSimpleName()).commitAllowingStateLoss();
                mTvReset.setVisibility(View.GONE);
                mTvChangModel.setVisibility(View.VISIBLE);
                mTvNext.setVisibility(View.GONE);
                break;
            case R.id.tv_reset:
                FirebaseTracker.getInstance(getActivity()).logEvent("PIN锁界面", "重置");
                // Reset returns to the first phase: the hint, keypad input, both stored PINs and
                // the link visibilities all go back to their start values.
                showFirstPinHint();
                if (isModePassword) {
                    ((ModePasswordKeypadView) keypadView).clearInput();
                } else {
                    ((PasswordKeypadView) keypadView).clearInput();
                }
                firstPin = null;
                confirmedPin = null;
                mTvReset.setVisibility(View.GONE);
                mTvChangModel.setVisibility(needSwitch ? View.VISIBLE : View.GONE);
                mTvNext.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                FirebaseTracker.getInstance(getActivity()).logEvent("PIN锁界面", "下一步");
                // Next takes the current keypad contents as the first PIN and clears the keypad
                // for the confirm entry; the prompt changes and Reset becomes the only link shown.
                if (isModePassword) {
                    firstPin = ((ModePasswordKeypadView) keypadView).getPassword();
                    ((ModePasswordKeypadView) keypadView).clearInput();
                } else {
                    firstPin = ((PasswordKeypadView) keypadView).getPassword();
                    ((PasswordKeypadView) keypadView).clearInput();
                }
                mTvSetPattern.setText(R.string.first_pin_two);
                mTvReset.setVisibility(View.VISIBLE);
                mTvChangModel.setVisibility(View.GONE);
                mTvNext.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showFirstPinHint() {
        mTvSetPattern.setText(R.string.first_pin);
    }

    /**
     * While the shake runs, Next and the keypad are disabled so no input lands mid-animation; when
     * it ends, both are enabled again and the input is cleared. The links are set at once: Reset
     * is shown, and Next and change-mode are hidden.
     */
    public void showErrorShake() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mTvNext.setEnabled(false);
                if (isModePassword) {
                    ((ModePasswordKeypadView) keypadView).setKeypadEnabled(false);
                } else {
                    ((PasswordKeypadView) keypadView).setKeypadEnabled(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isModePassword) {
                    ((ModePasswordKeypadView) keypadView).setKeypadEnabled(true);
                    mTvNext.setEnabled(true);
                    ((ModePasswordKeypadView) keypadView).clearInput();
                } else {
                    ((PasswordKeypadView) keypadView).setKeypadEnabled(true);
                    mTvNext.setEnabled(true);
                    ((PasswordKeypadView) keypadView).clearInput();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (isModePassword) {
            ((ModePasswordKeypadView) keypadView).startAnimation(shake);
        } else {
            ((PasswordKeypadView) keypadView).startAnimation(shake);
        }
        mTvNext.setVisibility(View.GONE);
        mTvChangModel.setVisibility(View.GONE);
        mTvReset.setVisibility(View.VISIBLE);
    }

    /**
     * Null until a matching confirmation, and again after Reset.
     */
    public String getConfirmedPin() {
        return confirmedPin;
    }

    /**
     * Returns true only when both delete images load and every indicator pair loads. On any of
     * those failures, drawables already loaded for the failing item get setCallback(null), false
     * is returned, and setupKeypad falls back to the default keypad. Number images are lenient: a
     * pair with a missing image is skipped, so the list given to setNumberImages can be shorter
     * than the theme's number entries.
     */
    private boolean applyModeTheme(ModePasswordKeypadView keypad, ModeNumEntity modeNumEntity) {
        //删除
        Drawable cancelNormal = ModeFileUtils.loadDrawableFromCache(modeNumEntity.getThemeId(), modeNumEntity.getNumberInfo().getCancelNormalfilePath());
        Drawable cancelPress = ModeFileUtils.loadDrawableFromCache(modeNumEntity.getThemeId(), modeNumEntity.getNumberInfo().getCancelPressfilePath());
        if (cancelNormal != null && cancelPress != null) {
            ModeFileUtils.DrawablePair drawablePair = ModeFileUtils.createDrawablePair(cancelNormal, cancelPress);
            keypad.setDeleteImage(drawablePair);
            // Indicator images are collected as default and selected pairs in theme order.
            List<ModeFileUtils.DrawablePair> pairList = new ArrayList<>();
            //绘制数字标记
            for (ModeNumEntity.NumberInfo.IndicatorInfos indicatorInfos : modeNumEntity.getNumberInfo().getIndicatorInfos()) {
                Drawable defaultDrawable = ModeFileUtils.loadDrawableFromCache(modeNumEntity.getThemeId(), indicatorInfos.getDefaultbgfilePath());
                Drawable selectDrawable= ModeFileUtils.loadDrawableFromCache(modeNumEntity.getThemeId(), indicatorInfos.getSelectedbgfilePath());
                if (defaultDrawable != null && selectDrawable != null) {
                    pairList.add(ModeFileUtils.createDrawablePair(defaultDrawable, selectDrawable));
                } else {
                    if(defaultDrawable != null){
                        defaultDrawable.setCallback(null);
                    }
                    if(selectDrawable != null){
                        selectDrawable.setCallback(null);
                    }
                    // An indicator failure aborts even though the delete image was already set;
                    // the caller then discards this keypad.
                    return false;
                }
            }
            keypad.setPasswordImages(pairList);
            //绘制数字
            pairList = new ArrayList<>();
            for (ModeNumEntity.NumberInfo.NumberInfos numberInfos : modeNumEntity.getNumberInfo().getNumberInfos()) {
                Drawable defaultDrawable = ModeFileUtils.loadDrawableFromCache(modeNumEntity.getThemeId(), numberInfos.getDefaultbgfilePath());
                Drawable selectDrawable= ModeFileUtils.loadDrawableFromCache(modeNumEntity.getThemeId(), numberInfos.getSelectedbgfilePath());
                if (defaultDrawable != null && selectDrawable!= null) {
                    pairList.add(ModeFileUtils.createDrawablePair(defaultDrawable, selectDrawable));
                }else{
                    if(defaultDrawable != null){
                        defaultDrawable.setCallback(null);
                    }
                    if(selectDrawable!= null){
                        selectDrawable.setCallback(null);
                    }
                }
            }

            keypad.setNumberImages(pairList);
            return true;
        } else {
            if (cancelNormal != null) {
                cancelNormal.setCallback(null);
            }
            if (cancelPress != null) {
                cancelPress.setCallback(null);
            }
            return false;
        }
    }
}
