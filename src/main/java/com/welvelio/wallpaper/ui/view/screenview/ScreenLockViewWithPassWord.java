/*
 * A full-screen lock view asks for a pattern or numeric code, fades away when the entry matches
 * the stored password, and can photograph whoever keeps entering wrong codes. initView binds the
 * layout, and setupKeypad builds an entry view from preferences and registers this view as its
 * PasswordValidationListener, so onPasswordValidated receives each entry. A match runs
 * unlockAnimate; counted misses can show a warning and, on the second miss, take a front-camera
 * picture. resetState opens the camera on an io thread through setIntruderEntity, and the preview
 * runs on the hidden SurfaceView. The captured photo is drawn into intruderLayout, saved as a file
 * and a database record, and that record makes the next unlock open the intruder screen. The
 * camera, intruderEntity and wrongAttempts are shared across these paths, and openCamera and
 * releaseCamera lock on this view.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.db.IntruderRepository;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.model.bean.ModeNumEntity;
import com.welvelio.wallpaper.model.bean.ModePreEntity;
import com.welvelio.wallpaper.ui.activity.CloseLockActivity;
import com.welvelio.wallpaper.ui.activity.FindIntrudersActivity;
import com.welvelio.wallpaper.ui.activity.SetPasswordActivity;
import com.welvelio.wallpaper.ui.service.WallpaperService;
import com.welvelio.wallpaper.ui.view.passwordentry.FeedbackPasswordEntry;
import com.welvelio.wallpaper.ui.view.passwordentry.PasswordEntry;
import com.welvelio.wallpaper.ui.view.passwordentry.PasswordValidationListener;
import com.welvelio.wallpaper.ui.view.passwordentry.StealthPasswordEntry;
import com.welvelio.wallpaper.util.BitmapUtils;
import com.welvelio.wallpaper.util.DateUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.FirebaseTracker;
import com.welvelio.wallpaper.util.IntentUtils;
import com.welvelio.wallpaper.util.LockSettingsHelper;
import com.welvelio.wallpaper.util.ModeFileUtils;
import com.welvelio.wallpaper.util.RxSchedulers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Serves three roles: SurfaceHolder.Callback keeps the camera preview tied to the surface,
 * OnClickListener handles its own buttons and root taps, and PasswordValidationListener receives
 * input from whichever keypad setupKeypad attached.
 */
public class ScreenLockViewWithPassWord extends FrameLayout implements
        SurfaceHolder.Callback,
        View.OnClickListener,
        PasswordValidationListener {

    public static final String TAG = ScreenLockViewWithPassWord.class.getSimpleName();
    /**
     * Kept from initView and used to build keypads, start the service and launch activities after
     * unlock or a correct security answer.
     */
    private Context context;

    private WindowManager windowManager;

    private RelativeLayout rootLayout;
    private ImageView backgroundImage;
    private LinearLayout intruderLayout;
    private ImageView lockAppIcon;
    private TextView lockAppText;
    private TextView timeText;
    private ImageView intruderImage;
    private ImageView warnImage;
    private ImageButton moreButton;
    private RelativeLayout lockViewLayout;
    /**
     * The entry view currently built by setupKeypad. Its runtime type decides which stored
     * password onPasswordValidated compares against and which setting handleEvent pushes into it.
     * It is replaced on every setupKeypad call.
     */
    private View keypadView;
    /**
     * Parent of keypadView. Its side padding changes with the keypad kind: zero for number pads,
     * centring padding for themed patterns.
     */
    private LinearLayout viewContainer;


    private LinearLayout menuLayout;
    private TextView forgetPasswordView;

    /**
     * The forget-password panel, opened from the menu and closed by cancel, Back or a new showing.
     */
    private RelativeLayout securityLayout;
    private TextView titleView;
    private TextView questionView;
    private TextView answerTip;
    private EditText answerInput;
    private TextView cancelButton;
    private TextView submitButton;

    /**
     * Kept so that a new warning can stop a bounce that is still running before starting its own.
     */
    private YoYo.YoYoString warnAnimation;

    /**
     * The show and hide scale holders and animators are built on first use and reused for every
     * later toggle.
     */
    private PropertyValuesHolder scaleXValues;
    private PropertyValuesHolder scaleYValues;
    private ObjectAnimator showMenuAnimator;
    private PropertyValuesHolder hideScaleXValues;
    private PropertyValuesHolder hideScaleYValues;
    private ObjectAnimator hideMenuAnimator;

    /**
     * Built once on the first unlock. Its end listener carries all post-unlock work, so later
     * unlocks reuse the same steps.
     */
    private ObjectAnimator fadeOutAnimator;

    /**
     * Sent with the unlock event, written into each intruder record, and used as the prefix of
     * saved photo names.
     */
    private String packageName = "com.welvelio.wallpaper";

    /**
     * Number of mismatches that counted in this showing. onPasswordValidated reads it, and attach,
     * detach and each new showing reset it to zero.
     */
    private int wrongAttempts = 0;

    /**
     * Each constructor chains down to the three-argument one, so initView runs exactly once per
     * instance, whichever one the inflater or code uses.
     */
    public ScreenLockViewWithPassWord(@NonNull Context context) {
        this(context, null);
    }

    public ScreenLockViewWithPassWord(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenLockViewWithPassWord(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Field initializers such as intruderDb and phoneName have already run when this is called
     * from the constructor body. Views must be bound before loadSecurityQuestion, setupKeypad and
     * refreshLockMenu, because each of them writes to them.
     */
    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as parent, so the layout's children hang directly under this
        // FrameLayout and findViewById below finds them.
        inflater.inflate(R.layout.view_screen_lock, this);

        backgroundImage = (ImageView) findViewById(R.id.iv_background);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        intruderLayout = (LinearLayout) findViewById(R.id.ll_intruder);
        lockAppIcon = (ImageView) findViewById(R.id.iv_lock_app);
        lockAppText = (TextView) findViewById(R.id.tv_lock_app);
        timeText = (TextView) findViewById(R.id.tv_time);
        surfaceView = (SurfaceView) findViewById(R.id.sv);
        intruderImage = (ImageView) findViewById(R.id.iv_intruder);
        cameraPreview = (TextureView) findViewById(R.id.texture);

        lockViewLayout = (RelativeLayout) findViewById(R.id.rl_lock_view);
        moreButton = (ImageButton) findViewById(R.id.ib_more);
        warnImage = (ImageView) findViewById(R.id.iv_warn);

        menuLayout = (LinearLayout) findViewById(R.id.ll_menu);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);

        securityLayout = (RelativeLayout) findViewById(R.id.rl_security_setting);
        titleView = (TextView) findViewById(R.id.tv_title);
        questionView = (TextView) findViewById(R.id.tv_question);
        answerInput = (EditText) findViewById(R.id.et_answer);
        answerTip = (TextView) findViewById(R.id.tv_answer_tip);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        viewContainer = (LinearLayout) findViewById(R.id.ll_view_container);

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        // The root has no id, so its clicks arrive in onClick as NO_ID. This is how tapping outside
        // the menu closes it.
        setOnClickListener(this);
        moreButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        lockAppIcon.setVisibility(VISIBLE);
        // Only a starting value: refreshLockMenu, called a few lines below, sets the menu to GONE
        // again.
        menuLayout.setVisibility(AppPrefs.hasSecurityQuestion() || AppPrefs.hasPassword() ? VISIBLE : GONE);

        loadSecurityQuestion();
        setupKeypad();
        refreshLockMenu();

        // Registering the callback lets surfaceCreated start the preview when the surface appears
        // after the camera has already been opened.
        surfaceHolder = this.surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);


    }

    /**
     * subscribeEvents must come before anything that depends on setting changes. resetState also
     * starts opening the camera when intruder selfies are on.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeEvents();
        resetState();
        wrongAttempts = 0;

        Observable
                .timer(1, TimeUnit.SECONDS)
                .doOnNext(aLong -> {
                })
                .compose(RxSchedulers.<Long>observableIoTransformer())
                .subscribe();
    }

    /**
     * Cancels the bus subscription, then stops and frees the camera so it is not held while the
     * view is off screen, then drops the remaining Rx jobs.
     */
    @Override
    protected void onDetachedFromWindow() {
        unsubscribeEvents();
        super.onDetachedFromWindow();
        wrongAttempts = 0;

        releaseCamera();
        disposeSubscriptions();
    }

    /**
     * The visibility argument describes changedView, which can be this view or an ancestor. Each
     * new showing rebuilds the keypad from current preferences, and hiding frees the camera and
     * clears any warning.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            resetState();

            setupKeypad();
            hideSecurityPanel();

            // The drawing cache must be on before captureIntruderBitmap asks intruderLayout for
            // its cached bitmap.
            intruderLayout.setDrawingCacheEnabled(true);

            // Records one analytics event for each showing of the lock.
            FirebaseTracker.getInstance(getContext()).logEvent("自定义真活跃", "应用锁显示");

        } else {
            releaseCamera();
            disposeSubscriptions();
            warnImage.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_more:
                toggleMenu();
                break;
            case R.id.tv_forget_password:
                // Reloaded just before opening, so the panel shows the question currently saved
                // and an empty tip, even if settings changed after initView.
                loadSecurityQuestion();
                showSecurityPanel();
                break;
            case R.id.tv_cancel:
                hideSecurityPanel();
                break;
            case R.id.tv_submit:
                checkAnswer();
                break;
            // The root view itself.
            case NO_ID:
                if (menuLayout.isShown()) {
                    hideMenu();
                }
                break;
        }
    }

    /**
     * Check the password provided by Keypad
     * @param password the entered password
     */
    @Override
    public void onPasswordValidated(String password) {

        // Only entry views that implement PasswordEntry take part. With any other keypad the
        // callback returns without comparing.
        PasswordEntry inputView = null;
        if (keypadView instanceof PasswordEntry) {
            inputView = (PasswordEntry) keypadView;
        }
        if (inputView == null) {
            return;
        }
        // Stealth entries are pattern views and compare against the gesture password. Every other
        // entry compares against the number password.
        String savePassword = keypadView instanceof StealthPasswordEntry
                ? AppPrefs.getGesturePassword()
                : AppPrefs.getNumberPassword();

        // With no stored password for this keypad kind there is nothing to compare, so the input
        // is only handed back to the entry view.
        if (com.litesuits.common.assist.Check.isEmpty(savePassword)) {
            inputView.submitInput();
        } else {

            EventTracker.logEvent("PasswordOpenLock", "show_count");

            // Exact, case-sensitive string match against the stored value.
            if (TextUtils.equals(savePassword, password)) {
                //correct password
                inputView.clearInput();

                unlockAnimate();
            } else {

                // A numeric feedback pad counts a mismatch only at full length. With "1234"
                // stored, "12" is neither counted nor submitted, so typing goes on, while "1235"
                // counts as a miss. Other entry kinds count every mismatch.
                boolean shouldCheckPassword = keypadView instanceof FeedbackPasswordEntry
                        ? savePassword.length() == password.length() : true;

                if (shouldCheckPassword) {
                    wrongAttempts++;
                    // The warning appears only on the first counted miss of a showing, and only
                    // when both intruder selfie and the steal warning are enabled.
                    if (wrongAttempts == 1
                            && AppPrefs.isIntruderSelfie()
                            && AppPrefs.isWarnSteal()) {
                        showIntruderWarning();
                    }
                    // The photo is taken on exactly the second counted miss, and only if no record
                    // exists yet for this showing. saveIntruderPhoto sets intruderEntity, and
                    // resetState clears it on the next showing.
                    if (wrongAttempts == 2
                            && intruderEntity == null
                            && AppPrefs.isIntruderSelfie()) {

                        takeIntruderPicture();
                    }
                    inputView.submitInput();
                }

            }
        }

    }

    /**
     * A Back release closes the security panel when it is open and returns false. Otherwise it is
     * consumed by returning true, so Back never leaves the lock. Back presses going down return
     * false without reaching children. Every other key goes through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean result = false;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            View securityView = findViewById(R.id.rl_security_setting);
            if (securityView.getVisibility() == VISIBLE) {
                hideSecurityPanel();
            } else {
                invalidate();
                result = true;
            }
        } else {
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                result = super.dispatchKeyEvent(event);
            }
        }

        return result;
    }

    /**
     * Held from attach to detach so unsubscribeEvents can end the bus subscription.
     */
    private Disposable eventDisposable;

    private void subscribeEvents() {
        eventDisposable = RxBus
                .getInstance()
                .subscribe(Event.class, this::handleEvent);
    }

    /**
     * Runs for every Event posted on the bus while attached. Codes 1004, 1006 and 1007 share one
     * refresh, and any code not listed is ignored.
     */
    void handleEvent(Event event) throws Exception {
        switch (event.what) {
            case 1002: // pattern visibility
                if (keypadView instanceof StealthPasswordEntry) {
                    ((StealthPasswordEntry) keypadView).setInStealthMode(!AppPrefs.isPatternVisible());
                }
                break;
            case 1005:
                // Reapplies the random-keyboard preference to a numeric pad that is already on
                // screen, without rebuilding it.
                if (keypadView instanceof FeedbackPasswordEntry) {
                    ((FeedbackPasswordEntry) keypadView).setSwitchEnabled(AppPrefs.isRandomKeyboard());
                }
                break;
            case 1004:
            case 1006:
            case 1007:
                refreshLockMenu();
                break;
        }
    }

    private void unsubscribeEvents() {
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
    }

    /**
     * Event 1001 goes out at once, before the 200 ms fade starts. The follow-up steps wait until
     * the fade has ended.
     */
    private void unlockAnimate() {
        RxBus.getInstance().post(new Event(1001, packageName));
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
            fadeOutAnimator.setDuration(200);
            fadeOutAnimator.setInterpolator(new AccelerateInterpolator());
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    unlocked = true;


                    // The service start, listener call and alpha reset run only while the view is
                    // still shown. If it was hidden during the fade, the alpha stays at 0.
                    if (isShown()) {

                        if (disablePasswordListener != null) {
                            disablePasswordListener.onDisablePassword();
                        }
                        Intent intent1 = new Intent(context, WallpaperService.class);
                        intent1.putExtra("hide_screen_viewpager", true);
                        context.startService(intent1);
                        RxBus.getInstance().post(new Event(1015));

                        // Restores full opacity so the next showing is not invisible after this
                        // fade.
                        setAlpha(1f);
                    }

                    // An intruder photo saved in this showing and still marked unread opens its
                    // viewer right after unlock.
                    if (intruderEntity != null
                            && TextUtils.equals("unread", intruderEntity.getReadFlag())) {
                        FindIntrudersActivity.start(context, intruderEntity, packageName);
                    }
                    // The tip flag is cleared only when the activity is actually started. If the
                    // system lock is off, the tip is tried again at later unlocks.
                    if (AppPrefs.isFirstCloseLockTips()) {
                        if (LockSettingsHelper.isSystemLockEnabled()) {
                            IntentUtils.startActivityNewTask(context, CloseLockActivity.class);
                            AppPrefs.setFirstCloseLockTips(false);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }
            });
        }
        fadeOutAnimator.start();
    }

    /**
     * stop(true) ends any bounce already running before a new one starts on the same image, so
     * repeated warnings do not stack.
     */
    private void showIntruderWarning() {
        if (warnAnimation != null) {
            warnAnimation.stop(true);
        }
        warnImage.setVisibility(INVISIBLE);
        warnAnimation = YoYo.with(Techniques.BounceIn)
                .duration(1200)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(warnImage);
        warnImage.setVisibility(VISIBLE);

        // The warning background is loaded by Glide into the same image view that is being
        // animated.
        Glide
                .with(getContext())
                .load(R.mipmap.ic_intruder_warn_background)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(warnImage);
    }

    /**
     * Runs at init and whenever events 1004, 1006 or 1007 arrive, so the more button follows the
     * saved question and answer.
     */
    private void refreshLockMenu() {
        String answer = AppPrefs.getAnswer();
        int questionIndex = AppPrefs.getQuestion();
        // The more button needs both a stored answer and a question index other than -1.
        // toggleMenu uses the same condition for the forget-password entry.
        if (!com.litesuits.common.assist.Check.isEmpty(answer) && questionIndex != -1) {
            moreButton.setVisibility(VISIBLE);
        } else {
            moreButton.setVisibility(GONE);
        }

        // hide menu
        menuLayout.setVisibility(GONE);
    }

    /**
     * The forget-password entry is recomputed on every toggle, so a question removed elsewhere
     * disappears without a rebuild.
     */
    private void toggleMenu() {
        String answer = AppPrefs.getAnswer();
        int questionIndex = AppPrefs.getQuestion();
        forgetPasswordView.setVisibility(
                !com.litesuits.common.assist.Check.isEmpty(answer) && questionIndex != -1 ? VISIBLE : GONE);
        // isShown is false after hideMenu (INVISIBLE), after refreshLockMenu (GONE), or while an
        // ancestor is hidden. All of these lead to showMenu.
        if (menuLayout.isShown()) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    /**
     * Scales the menu from 0 to 1 over 200 ms and sets it VISIBLE only when the animation ends.
     */
    private void showMenu() {
        if (scaleXValues == null) {
            scaleXValues = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        }
        if (scaleYValues == null) {
            scaleYValues = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        }

        if (showMenuAnimator == null) {
            showMenuAnimator = ObjectAnimator.ofPropertyValuesHolder(menuLayout, scaleXValues, scaleYValues);
            showMenuAnimator.setDuration(200);
            showMenuAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    menuLayout.setVisibility(VISIBLE);
                }
            });
        }

        showMenuAnimator.start();
    }

    /**
     * Scales the menu to 0 and then marks it INVISIBLE, so the next showMenu grows it from zero
     * scale.
     */
    private void hideMenu() {
        if (hideScaleXValues == null) {
            hideScaleXValues = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        }
        if (hideScaleYValues == null) {
            hideScaleYValues = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
        }

        if (hideMenuAnimator == null) {
            hideMenuAnimator = ObjectAnimator.ofPropertyValuesHolder(menuLayout, hideScaleXValues, hideScaleYValues);
            hideMenuAnimator.setDuration(200);
            hideMenuAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    menuLayout.setVisibility(INVISIBLE);
                }
            });
        }

        hideMenuAnimator.start();
    }

    /**
     * The stored index selects an entry of R.array.question and must be a valid position in that
     * array. With -1, the question text from before is kept. The answer tip is always cleared.
     */
    public void loadSecurityQuestion() {
        if (AppPrefs.getQuestion() != -1) {
            questionView.setText(getResources()
                    .getStringArray(R.array.question)[AppPrefs.getQuestion()]);
        }
        answerTip.setText("");
    }

    /**
     * The menu is hidden first so it does not sit on top of the panel. The answer field is emptied
     * on every opening.
     */
    public void showSecurityPanel() {
        menuLayout.setVisibility(INVISIBLE);
        // consume touches so they don't reach the lock view behind the panel
        securityLayout.setOnTouchListener((v, event) -> true);
        securityLayout.setVisibility(VISIBLE);
        answerInput.setText("");
    }

    public void hideSecurityPanel() {
        // A listener that returns false lets the panel's normal touch handling run again after it
        // is closed.
        securityLayout.setOnTouchListener((v, event) -> false);
        securityLayout.setVisibility(GONE);
        answerTip.setText("");
    }

    /**
     * Success does not unlock this view. It asks the wallpaper service to hide its pager and opens
     * SetPasswordActivity with the default keypad type and the selected lock mode.
     */
    public void checkAnswer() {
        // Trimmed before the check. The compare is exact and case-sensitive against the value
        // AppPrefs.getAnswer returns.
        String answer = answerInput.getText().toString().trim();
        // A blank or all-space answer only shows the no_answer tip. An answer that does not match
        // shows answer_error, and the panel stays open in both cases.
        if (com.litesuits.common.assist.Check.isEmpty(answer)) {
            answerTip.setText(R.string.no_answer);
            answerTip.setVisibility(VISIBLE);
            return;
        }
        if (!TextUtils.equals(answer, AppPrefs.getAnswer())) {
            answerTip.setText(R.string.answer_error);
            answerTip.setVisibility(VISIBLE);
            return;
        }

        Intent intent1 = new Intent(context, WallpaperService.class);
        intent1.putExtra("hide_screen_viewpager", true);
        context.startService(intent1);

        String lockMode = AppPrefs.getLockModeSelected();
        SetPasswordActivity.start(context, AppPrefs.getDefaultKeypadType(), true, lockMode);
    }

    /**
     * Lock mode "-1" uses a plain keypad: type 1 gives a MaterialLockView pattern, and any other
     * type gives the numeric PasswordKeypadView. A mode ending in "P" tries the themed pattern,
     * and any other mode tries the themed number pad. Each themed view falls back to its plain
     * form when the JSON entity is null, its theme id is the zero theme, or a required image is
     * missing. The keypad is always built but attached only when a password exists.
     */
    private void setupKeypad() {
        // Clears the previous keypad so that rebuilding on each showing does not stack entry
        // views.
        viewContainer.removeAllViews();

        int type = AppPrefs.getDefaultKeypadType();
        String lockModeSelected = AppPrefs.getLockModeSelected();
        if (lockModeSelected.equals("-1")) {
            if (type == 1) {
                keypadView = new MaterialLockView(context);
                setPatternKeypadProperty((StealthPasswordEntry)keypadView);
            } else {
                keypadView = createPasswordKeypad();
                setPasswordKeypadProperty((FeedbackPasswordEntry)keypadView);
            }
        } else {
            if (lockModeSelected.endsWith("P")) {
                // pattern
                ModePreEntity modePre = ModeFileUtils.readModePreEntity(AppPrefs.getLockModeJson());
                keypadView = createPatternView(viewContainer, context);
                // A fallback here keeps the centring padding that createPatternView already set on
                // the container.
                if (modePre == null || modePre.getThemeId().equals("0_P") || !applyPatternTheme((ModeLockPatternView) keypadView, modePre)) {
                    keypadView = new MaterialLockView(context);
                    setPatternKeypadProperty((StealthPasswordEntry)keypadView);
                } else {
                    setPatternKeypadProperty((StealthPasswordEntry)keypadView);
                }
            } else {
                // number password
                ModeNumEntity modeNum = ModeFileUtils.readModeNumEntity(AppPrefs.getLockModeJson());
                keypadView = createNumberKeypad(viewContainer, context);
                if (modeNum == null || modeNum.getThemeId().equals("0_N") || !applyNumberTheme((ModePasswordKeypadView) keypadView, modeNum)) {
                    keypadView = createPasswordKeypad();
                    setPasswordKeypadProperty((FeedbackPasswordEntry)keypadView);
                } else {
                    ((ModePasswordKeypadView) keypadView).setOnValidatePasswordListener(this);
                }
            }
        }
        if (AppPrefs.hasPassword()) {
            viewContainer.addView(keypadView);
        }
    }
    /**
     * Only creates the view and clears the container padding. setupKeypad decides later whether it
     * is added.
     */
    private View createNumberKeypad(LinearLayout container, Context context) {
        ModePasswordKeypadView keypadView = new ModePasswordKeypadView(context);
        container.setPadding(0,0,0,0);

        return keypadView;
    }

    /**
     * The delete-key pair and every indicator pair must both load, or this returns false and
     * setupKeypad falls back. Number keys that lack an image are skipped instead. For example, if
     * one of ten number entries is missing its selected file, nine pairs are passed. Drawables
     * that are dropped have their callback cleared.
     */
    private boolean applyNumberTheme(ModePasswordKeypadView keypadView, ModeNumEntity modeNum) {
        Drawable delete_normal = ModeFileUtils.loadDrawableFromCache(modeNum.getThemeId(),
                modeNum.getNumberInfo().getCancelNormalfilePath());
        Drawable delete_press = ModeFileUtils.loadDrawableFromCache(modeNum.getThemeId(),
                modeNum.getNumberInfo().getCancelPressfilePath());
        if (delete_normal != null && delete_press != null) {
            keypadView.setDeleteImage(ModeFileUtils.createDrawablePair(delete_normal, delete_press));
        } else {
            if (delete_normal != null) {
                delete_normal.setCallback(null);
            }
            if (delete_press != null) {
                delete_press.setCallback(null);
            }
            return false;
        }

        List<ModeFileUtils.DrawablePair> pairs = new ArrayList<>();
        for (ModeNumEntity.NumberInfo.IndicatorInfos ds : modeNum.getNumberInfo().getIndicatorInfos()) {
            Drawable ind_default = ModeFileUtils.loadDrawableFromCache(modeNum.getThemeId(), ds.getDefaultbgfilePath());
            Drawable ind_select = ModeFileUtils.loadDrawableFromCache(modeNum.getThemeId(), ds.getSelectedbgfilePath());
            if (ind_default != null && ind_select != null) {
                pairs.add(ModeFileUtils.createDrawablePair(ind_default, ind_select));
            } else {
                if (ind_default != null) {
                    ind_default.setCallback(null);
                }
                if (ind_select != null) {
                    ind_select.setCallback(null);
                }
                return false;
            }
        }
        keypadView.setPasswordImages(pairs);
        List<ModeFileUtils.DrawablePair> numbers = new ArrayList<>();
        for (ModeNumEntity.NumberInfo.NumberInfos ds : modeNum.getNumberInfo().getNumberInfos()) {
            Drawable number_default = ModeFileUtils.loadDrawableFromCache(modeNum.getThemeId(), ds.getDefaultbgfilePath());
            Drawable number_select = ModeFileUtils.loadDrawableFromCache(modeNum.getThemeId(), ds.getSelectedbgfilePath());
            if (number_default != null && number_select != null) {
                numbers.add(ModeFileUtils.createDrawablePair(number_default, number_select));
            } else {
                if (number_default != null) {
                    number_default.setCallback(null);
                }
                if (number_select != null) {
                    number_select.setCallback(null);
                }
            }
        }
        keypadView.setNumberImages(numbers);
        return true;
    }

    /**
     * The container padding centres a 280 dp pattern. On a 1080 px wide screen at density 3, 280
     * dp is 840 px, so each side gets (1080 − 840) / 2 = 120 px.
     */
    private ModeLockPatternView createPatternView(LinearLayout container, Context context) {
        ModeLockPatternView keypadView = new ModeLockPatternView(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int patternMinWidth = 280;
        int patternWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, patternMinWidth, dm);
        int padding = (dm.widthPixels - patternWidth) / 2;
        container.setPadding(padding, 0, padding, 0);
        return keypadView;
    }

    /**
     * Both node images must load, or this returns false. Color.argb takes alpha, red, green and
     * blue in that order, so the values read as R, B, G are passed back in RGB order.
     */
    private boolean applyPatternTheme(ModeLockPatternView keypadView, ModePreEntity modePre) {
        if (modePre != null) {
            Drawable defaultBg = ModeFileUtils.loadDrawableFromCache(
                    modePre.getThemeId(), modePre.getNumberInfo().getDefaultbgfilePath());
            Drawable selectedBg = ModeFileUtils.loadDrawableFromCache(
                    modePre.getThemeId(), modePre.getNumberInfo().getSelectedbgfilePath());

            if (defaultBg != null && selectedBg != null) {
                keypadView.setNormalDrawable(defaultBg);
                keypadView.setSelectedDrawable(selectedBg);
            } else {
                if (defaultBg != null) {
                    defaultBg.setCallback(null);
                }
                if (selectedBg != null) {
                    selectedBg.setCallback(null);
                }
                return false;
            }
            int red = modePre.getDrawlineColor().getR();
            int blue = modePre.getDrawlineColor().getB();
            int green = modePre.getDrawlineColor().getG();
            keypadView.setPathColor(Color.argb(modePre.getDrawlineColor().getAlpha(), red, green, blue));
            keypadView.setPathSize(modePre.getDrawLineSize());
            return true;
        }
        return false;
    }

    /**
     * The default numeric pad uses the light indicator, transparent number keys and white text and
     * delete tint. It resets padding on viewContainer itself rather than on a parameter.
     */
    private View createPasswordKeypad() {
        PasswordKeypadView keypadView = new PasswordKeypadView(context);
        keypadView.setPasswordIndicatorBackgroundResource(R.drawable.selector_number_password_indicator_light);
        keypadView.setPasswordNumberBackgroundResource(R.drawable.selector_number_password_number_tran);
        keypadView.setPasswordNumberTextColor(context.getResources().getColor(R.color.white));
        keypadView.setDeleteTintColor(context.getResources().getColor(R.color.white));

        viewContainer.setPadding(0,0,0,0);

        return keypadView;
    }

    /**
     * Stealth mode is the inverse of the pattern-visible preference, so a hidden pattern leaves no
     * trail. handleEvent applies the same rule on event 1002.
     */
    private void setPatternKeypadProperty(StealthPasswordEntry keypadView) {
        keypadView.setOnValidatePasswordListener(this);
        keypadView.setInStealthMode(!AppPrefs.isPatternVisible());
        keypadView.setTactileFeedbackEnabled(false);
    }

    /**
     * Tactile feedback is off, and the random-keyboard preference controls the key-shuffle switch.
     */
    private void setPasswordKeypadProperty(FeedbackPasswordEntry keypadView) {
        keypadView.setOnValidatePasswordListener(this);
        keypadView.setTactileFeedbackEnabled(false);
        keypadView.setSwitchEnabled(AppPrefs.isRandomKeyboard());
    }

    /**
     * Created on demand and set to null after dispose. RxJava disposes anything added to a
     * disposed CompositeDisposable at once, so a fresh one is needed for each showing.
     */
    private CompositeDisposable disposables;

    /**
     * The current camera-opening job. releaseCamera and setIntruderEntity cancel it before the
     * camera is freed or a new job starts.
     */
    private Disposable intruderDisposable;

    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void disposeSubscriptions() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Called on attach and on each showing. Clearing the intruder record also restarts camera
     * opening when selfies are enabled.
     */
    private void resetState() {
        wrongAttempts = 0;
        setIntruderEntity(null);
    }

    private IntruderEntity intruderEntity;

    /**
     * Passing null is also the signal to prepare the camera. An earlier job still running is
     * cancelled and removed before a new one starts on the io thread through openCamera. A
     * non-null entity only stores the record.
     */
    private void setIntruderEntity(IntruderEntity entity) {
        intruderEntity = entity;
        if (AppPrefs.isIntruderSelfie()
                && entity == null) {
            if (intruderDisposable != null && !intruderDisposable.isDisposed()) {
                intruderDisposable.dispose();
                disposables.remove(intruderDisposable);
            }
            intruderDisposable = Observable
                    .create(this::openCamera)
                    .compose(RxSchedulers.<Object>observableIoTransformer())
                    .subscribe();
            addDisposable(intruderDisposable);
        }
    }

    /**
     * Opens the camera at most once per showing and never emits. Preview must be running before
     * Camera.takePicture is called. Runs under the same lock as releaseCamera, and opens nothing
     * once releaseCamera has ended this job.
     */
    synchronized void openCamera(ObservableEmitter<Object> emitter) throws Exception {
        // A job cancelled by releaseCamera before it gets the lock does not open the camera.
        if (camera == null && !emitter.isDisposed()) {
            camera = getCamera();
        }
        // The preview starts here when the camera is opened after the surface exists.
        // surfaceCreated covers the other order, so either way startPreview ends up with both.
        if (surfaceHolder != null) {
            startPreview(camera, surfaceHolder);
        }
    }

    /**
     * Errors are only logged, so hiding or detaching always completes. The camera job is ended
     * first, so a camera still opening is not kept after this.
     */
    private synchronized void releaseCamera() {
        if (intruderDisposable != null) {
            intruderDisposable.dispose();
        }
        try {
            if (camera != null) {
                // The preview callback is cleared and the preview stopped before release, and the
                // field is set to null so the next openCamera opens it again.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both SDK branches call the same method. A picture is taken only if openCamera has already
     * produced a camera.
     */
    private void takeIntruderPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            configureAndTakePicture();
        } else {
            configureAndTakePicture();
        }
    }

    /**
     * Front-camera JPEG data is turned -90 degrees. The image is shown and the layout around it
     * captured on the main thread, then saved off the main thread, so the saved file includes the
     * message and time text.
     */
    public void decodeIntruderPicture(byte[] data) {
        pictureBitmap = BitmapUtils.rotateBitmap(BitmapUtils.decodeBitmap(data), -90);

        if (pictureBitmap != null) {
            // A zero-delay timer runs on the main thread: first the photo and texts are placed,
            // then the layout is captured, and only then is the file written on io. This
            // subscription is not added to disposables, so hiding the view does not cancel it.
            Observable
                    .timer(0, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::updateIntruderView)
                    .doOnNext(aLong -> drawingBitmap = captureIntruderBitmap())
                    .observeOn(Schedulers.io())
                    .doOnNext(this::saveIntruderPhoto)
                    .compose(RxSchedulers.<Long>observableIoTransformer())
                    .subscribe();
        }
    }

    /**
     * Fills the intruder layout before capture: the photo, the intruder message formatted with
     * phoneName as HTML, and the current time. The timer value is not used.
     */
    final void updateIntruderView(Long aLong) throws Exception {
        if (intruderImage != null) {
            intruderImage.setImageBitmap(pictureBitmap);
            lockAppText.setText(Html.fromHtml(String.format(
                    getResources().getString(R.string.intruder_app_message),
                    phoneName)));
            timeText.setText(DateUtils.formatDateTime(System.currentTimeMillis()));


        }
    }

    /**
     * Files go under the app's files directory in an "intruder" folder, named from packageName, an
     * underscore, the current millis and ".jpg". A database record is written only if the bitmap
     * was saved, and it is marked unread so that unlockAnimate opens the viewer for it.
     */
    final void saveIntruderPhoto(Long aLong) throws Exception {

        String cacheDir = getContext().getFilesDir() + "/intruder";

        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File photo = new File(dir, packageName + "_" + System.currentTimeMillis() + ".jpg");

        if (BitmapUtils.saveBitmap(drawingBitmap, photo)) {
            // save to database
            IntruderEntity e = new IntruderEntity();
            e.setIntruderId(photo.getAbsolutePath());
            e.setIntruderPackageName(packageName);
            e.setTitle(phoneName);
            Log.e("偷拍测试",phoneName);
            e.setFilePath(photo.getAbsolutePath());
            e.setFileSize(photo.length());
            e.setAlbumName("intruder");
            e.setDateModify(System.currentTimeMillis());
            e.setDateTaken(System.currentTimeMillis());
            e.setReadFlag("unread");
            intruderDb.saveIntruder(e).subscribe();

            // Setting the record here stops further photos in this showing, because
            // onPasswordValidated requires intruderEntity to be null.
            intruderEntity = e;
        }
    }

    /**
     * Returns the view's own drawing-cache bitmap, not a copy. It depends on the drawing cache
     * enabled when the view became visible.
     */
    private Bitmap captureIntruderBitmap() {
        intruderLayout.buildDrawingCache();
        Bitmap bitmap = intruderLayout.getDrawingCache();
        intruderLayout.postInvalidate();


        return bitmap;
    }
    // camera
    private Bitmap pictureBitmap = null;
    /**
     * Snapshot of intruderLayout taken on the main thread and written to disk on io.
     */
    private Bitmap drawingBitmap = null;
    /**
     * Opened on an io thread in openCamera and freed in releaseCamera, both under this view's
     * lock.
     */
    private Camera camera;

    /**
     * Stored once so takePicture always hands JPEG data back to onPictureTaken.
     */
    private Camera.PictureCallback pictureCallback = this::onPictureTaken;

    void onPictureTaken(final byte[] data, Camera camera) {
        // The previous capture is recycled before the new one is decoded; the photo view lets go
        // of it first, so it never draws a recycled bitmap.
        if (pictureBitmap != null) {
            intruderImage.setImageDrawable(null);
            pictureBitmap.recycle();
        }
        decodeIntruderPicture(data);
    }

    /**
     * Returns the first front-facing camera that opens. If one fails to open, the loop tries any
     * later front camera. Returns null when none opens.
     */
    @SuppressWarnings("deprecation")
    private Camera getCamera() {
        Camera c = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    return Camera.open(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return c;
    }

    /**
     * A rotation of 90 degrees shows the sensor's landscape frames upright in portrait. Failures
     * are only logged, so a camera that is not ready never breaks the lock.
     */
    private void startPreview(Camera c, SurfaceHolder holder) {

        if (c == null || holder == null)
            return;

        try {
            c.setPreviewDisplay(holder);
            c.setDisplayOrientation(90);
            c.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First applies the size stored in preferences. If the camera rejects it, a supported size is
     * chosen and saved for later. With eight supported heights, sorting puts index 8/4 = 2, the
     * third smallest, as the choice. With fewer than four sizes the index is 0 and the size is
     * left unchanged. When several sizes share a height, the width listed last for that height is
     * used.
     */
    private void configureAndTakePicture() {
        if (camera == null) {
            return;
        }

        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parameters == null) {
            return;
        }
        int pictureHeight = AppPrefs.getCameraHeight();
        int pictureWidth = AppPrefs.getCameraWidth();

        try {
            parameters.setPictureSize(pictureWidth, pictureHeight);
            parameters.setPictureFormat(PixelFormat.JPEG);
            camera.setParameters(parameters);
        } catch (Exception e) {
            // we set supported picture size.
            if (!com.litesuits.common.assist.Check.isEmpty(parameters.getSupportedPictureSizes())) {
                int[] pictureHeights = new int[parameters.getSupportedPictureSizes().size()];

                Map<Integer, Integer> pictureSizes = new HashMap<Integer, Integer>();
                for (int i = 0; i < parameters.getSupportedPictureSizes().size(); i++) {
                    Camera.Size optionSize = parameters.getSupportedPictureSizes().get(i);
                    int optionHeight = optionSize.height;
                    int optionWidth = optionSize.width;

                    pictureHeights[i] = optionHeight;
                    pictureSizes.put(optionHeight, optionWidth);
                }

                Arrays.sort(pictureHeights);
                int index = pictureHeights.length / 4;
                if (index > 0) {
                    parameters.setPictureSize(pictureSizes.get(pictureHeights[index]), pictureHeights[index]);
                    // store the size.
                    AppPrefs.setCameraHeight(pictureHeights[index]);
                    AppPrefs.setCameraWidth(pictureSizes.get(pictureHeights[index]));
                }
            }
            // supported jpeg
            parameters.setPictureFormat(PixelFormat.JPEG);

            try {
                camera.setParameters(parameters);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        try {
            // Only the JPEG callback is given, so the result arrives in onPictureTaken.
            camera.takePicture(null, null, pictureCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the preview when the camera was opened before the surface existed. With no camera
        // yet, startPreview returns at once.
        startPreview(camera, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Restarts the preview on the stored holder after a size or format change.
            startPreview(camera, surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    // database
    IntruderRepository intruderDb = new IntruderRepository(DatabaseManager.getInstance().daoSession);

    /**
     * Resolved once during field initialization and used both in the on-screen intruder message
     * and as the record title.
     */
    private String phoneName = getResources().getString(R.string.phone);
    private OnDisablePasswordListener disablePasswordListener;

    public void setOnDisablePasswordListener(OnDisablePasswordListener disablePasswordListener) {
        this.disablePasswordListener = disablePasswordListener;
    }

    private SurfaceView surfaceView;
    private TextureView cameraPreview;

    /**
     * Set to true when the unlock fade ends. No code in this class sets it back to false.
     */
    public boolean unlocked;

    private SurfaceHolder surfaceHolder;

    /**
     * Called after a successful unlock fade, only while the view is still shown.
     */
    public interface OnDisablePasswordListener {
        void onDisablePassword();
    }
}
