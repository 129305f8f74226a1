/*
 * Runs password setup. start launches the screen with a keypad type and an optional password id,
 * and initData reads them and puts a pattern or PIN fragment into the container. When the fragment
 * confirms an entry, onFragmentDone saves it through AppPrefs, posts event 1007, shows a
 * full-screen ad and opens QuestionActivity for a result with request code 43537. onActivityResult
 * reopens the question screen until AppPrefs reports a security question, then finishes.
 * onNewIntent runs the same reading and fragment setup again, so a reused instance shows the
 * fragment for the newest intent.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.ui.fragment.NumberFragment;
import com.welvelio.wallpaper.ui.fragment.PatternFragment;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.FirebaseTracker;
import com.welvelio.wallpaper.util.IntentUtils;
import com.welvelio.wallpaper.util.ads.AdHelper;

public class SetPasswordActivity extends BaseSimpleActivity {
    private FragmentManager fragmentManager;
    /**
     * -1 selects the pattern fragment with its flag set to true and also opens MainActivity after
     * a confirmed entry, and 1 selects the pattern fragment with the flag false. Any other value,
     * including the default 0, selects the 4-digit PIN fragment.
     */
    private int keypadType;
    /**
     * Passed only to NumberFragment, and it stays null when no id extra was ever supplied.
     */
    private String passwordId;

    /**
     * Starts the screen for a result with request code 2. Unlike the Context overload, any
     * non-null id is passed on, including "-1".
     */
    public static void start(Activity context, int default_keypad_type, boolean key_unlock,
        String passwordId) {
        EventTracker.logEvent(SetPasswordActivity.class.getSimpleName(),"show_count");
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("default_keypad_type", default_keypad_type);
        intent.putExtra("key_unlock", key_unlock);
        if (null != passwordId) {
            intent.putExtra("set_mode_password_id", passwordId);
        }
        context.startActivityForResult(intent, 2);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity. Here "-1"
     * counts as no id: start(ctx, 0, true, "-1") puts no id extra, so passwordId keeps its earlier
     * value.
     */
    public static void start(Context context, int default_keypad_type, boolean key_unlock, String passwordId) {
        EventTracker.logEvent(SetPasswordActivity.class.getSimpleName(),"show_count");
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("default_keypad_type",default_keypad_type);
        intent.putExtra("key_unlock", key_unlock);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != passwordId && !passwordId.equals("-1")) {
            intent.putExtra("set_mode_password_id", passwordId);
        }
        context.startActivity(intent);
    }

    /**
     * The keypad type is read only when key_unlock is present, and both start methods always put
     * it. An absent extra leaves the field unchanged, so during onNewIntent the previous intent's
     * values carry over.
     */
    protected void readIntentExtras() {
        if (getIntent().hasExtra("key_unlock"))
            this.keypadType = getIntent().getIntExtra("default_keypad_type", 0);
        if (getIntent().hasExtra("set_mode_password_id"))
            this.passwordId = getIntent().getStringExtra("set_mode_password_id");
    }

    /**
     * replace swaps out any fragment already in the container instead of stacking a second one.
     * commitAllowingStateLoss lets this run after the state has been saved, for example in
     * onNewIntent, at the cost that the change may not survive a restore.
     */
    protected void initFragment() {
        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        if (this.keypadType == -1) {
            fragmentTransaction.replace(R.id.container, PatternFragment.newInstance(3, true))
                    .commitAllowingStateLoss();
        } else if (this.keypadType == 1) {
            fragmentTransaction.replace(R.id.container, PatternFragment.newInstance(3, false))
                    .commitAllowingStateLoss();
        } else {
            fragmentTransaction.replace(R.id.container, NumberFragment.newInstance(4, false, this.passwordId))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in readIntentExtras would still return the old intent and
        // its extras.
        setIntent(intent);
        AdHelper.setAdState(5);
        readIntentExtras();
        initFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, the only action onKeyDown receives. The key still goes to
        // super, so back navigation goes ahead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    FirebaseTracker.getInstance(this).
                            logEvent("设置密码界面","点击物理返回按键");
                    DeviceUtils.startTimer();
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called when a fragment's entry is confirmed. The password and keypad type are saved and
     * event 1007 is posted before the ad and the question screen. The screen finishes in
     * onActivityResult, once the question screen reports back with a question set.
     */
    public void onFragmentDone(Fragment fragment) {
        if (fragment instanceof NumberFragment) {
            FirebaseTracker.getInstance(this).
                    logEvent("设置密码界面","设置PIN码结束");
            // 0 and the 1 below are the same values that initFragment maps to the PIN and pattern
            // fragments.
            AppPrefs.setDefaultKeypadType(0);
            AppPrefs.setNumberPassword(((NumberFragment) fragment).getConfirmedPin());
            // 1007: password changed event
            RxBus.getInstance().post(new Event(1007));
            AppPrefs.setLockScreenModeDisable(false);
            AdHelper.showFullScreenAd("密码设置完成", true);
            startQuestionActivity();
        } else if (fragment instanceof PatternFragment) {
            FirebaseTracker.getInstance(this).
                    logEvent("设置密码界面","设置图案密码结束");
            AppPrefs.setDefaultKeypadType(1);
            AppPrefs.setGesturePassword( ((PatternFragment) fragment).getConfirmedPattern());
            RxBus.getInstance().post(new Event(1007));
            AppPrefs.setLockScreenModeDisable(false);
            AdHelper.showFullScreenAd("密码设置完成", true);
            startQuestionActivity();
        }
        // This runs after either branch, so a -1 launch opens MainActivity as well as the question
        // screen, and this screen is not finished here.
        if (this.keypadType == -1) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    private void startQuestionActivity() {
        // The request code must match the check in onActivityResult, or the flow never finishes.
        IntentUtils.startActivityForResult(this, QuestionActivity.class, 43537);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ask again until a security question has been set
        if (requestCode == 43537 && !AppPrefs.hasSecurityQuestion()) {
            startQuestionActivity();
        } else if (requestCode == 43537) {
            // The result code is ignored, so even a cancelled question screen ends this one once a
            // question is stored, while results for other request codes are ignored.
            finish();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Leaving here saves nothing, unless onFragmentDone has already run.
        finish();
    }

    @Override
    public int getLayoutId() {
        // The analytics event is logged each time the base class asks for the layout.
        FirebaseTracker.getInstance(this).
                logEvent("设置密码界面","显示");
        return R.layout.activity_set_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventTracker.logEvent(SetPasswordActivity.class.getSimpleName(),"show");
        // The extras have to be read first, because initFragment chooses from keypadType and
        // passwordId.
        readIntentExtras();
        initFragment();
    }
}
