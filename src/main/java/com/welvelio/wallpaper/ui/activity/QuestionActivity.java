/*
 * Lets the user pick a security question from the question string array and enter an answer, then
 * stores both in AppPrefs. The question field is an EditText used as a selector: gaining focus
 * opens a popup list that is built once and reused, and dismissing the popup clears that focus so
 * the next tap opens it again. Done checks the trimmed answer, saves it, posts bus event 1004 and
 * finishes with RESULT_OK. Whether the system back press closes the screen depends on the CanBack
 * extra read in onNewIntent or on a question already being saved.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseSimpleActivity;
import com.welvelio.wallpaper.base.dialog.DialogCallback;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.ui.dialog.SimpleHintDialog;
import com.welvelio.wallpaper.ui.view.RippleView;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.FirebaseTracker;

public class QuestionActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_question)
    EditText mTvQuestion;
    @BindView(R.id.et_answer)
    EditText mEtAnswer;
    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;
    @BindView(R.id.rv_ignore)
    RippleView mRvIgnore;
    @BindView(R.id.tv_done)
    TextView mTvDone;
    @BindView(R.id.rv_done)
    RippleView mRvDone;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_layout)
    LinearLayout mLlLayout;

    private PopupWindow popupWindow;
    private String[] questions;

    private ListView listView;
    /**
     * Index into questions of the chosen question; initViews sets it to 0 or higher.
     */
    private int selectedIndex = -1;
    private boolean canBack;//返回时无需确认即可关闭

    @Override
    public int getLayoutId() {
        // Logs the screen as shown each time getLayoutId is called.
        FirebaseTracker.getInstance(this).logEvent("设置密保问题界面", "显示");
        return R.layout.activity_question;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reads the CanBack extra from the launch intent through the same path used for later
        // intents.
        onNewIntent(getIntent());
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is removed after reading, so a later intent without it keeps the current
        // canBack value instead of resetting it.
        if (intent != null && intent.hasExtra("CanBack")) {
            canBack = intent.getBooleanExtra("CanBack", false);
            intent.removeExtra("CanBack");
        }
    }

    @Override
    public void onBackPressed() {
        // Without canBack and with no saved question, back only shows a hint dialog whose
        // callbacks do not finish, so the screen stays open; the toolbar back icon in onClick
        // finishes without this check.
        if (canBack || AppPrefs.hasSecurityQuestion()) {
            finish();
        } else {
            SimpleHintDialog.show(getSupportFragmentManager(), R.string.lock_question_pop, R.string.cancel,
                    R.string.confirm, new DialogCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();

                        }

                        @Override
                        public void onResult(Object result) {
                            super.onResult(result);
                        }
                    });
        }
    }

    /**
     * @param canBack 返回时无需确认即可关闭
     */
    public static void start(Fragment fragment, boolean canBack) {
        // The boolean is passed as the CanBack extra, which onNewIntent reads; the activity is
        // started from the given fragment.
        EventTracker.logEvent("QuestionActivity", "show_count");
        Intent toQuestion = new Intent(fragment.getContext(), QuestionActivity.class);
        toQuestion.putExtra("CanBack", canBack);
        fragment.startActivity(toQuestion);
    }

    protected void initViews() {
        mTvTitle.setText(R.string.security_question);
        setupFocusListener();

        mRvIgnore.setVisibility(View.GONE);

        // Touching the layout hides the soft keyboard; onLayoutTouch returns false, so the touch
        // still reaches the layout's own click handling.
        mLlLayout.setOnTouchListener(this::onLayoutTouch);

        // Answers are cut to 20 characters as they are typed.
        mEtAnswer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        questions = getResources().getStringArray(R.array.question);

        // A stored index of 0 or more preselects that question; a negative value means none is
        // saved, and the first question is shown.
        if (AppPrefs.getQuestion() >= 0) {
            selectedIndex = AppPrefs.getQuestion();
            mTvQuestion.setText(questions[AppPrefs.getQuestion()]);
        } else {
            selectedIndex = 0;
            mTvQuestion.setText(questions[0]);
        }
    }

    final boolean onLayoutTouch(View v, MotionEvent event) {
        com.litesuits.common.utils.InputMethodUtils.hideSoftInput(this);
        return false;
    }

    @OnClick({R.id.iv_back, R.id.rv_done,R.id.ll_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_layout:
                FirebaseTracker.getInstance(this).logEvent("设置密保问题界面","清除焦点");
                mEtAnswer.clearFocus();
                break;
            case R.id.iv_back:
                FirebaseTracker.getInstance(this).logEvent("设置密保问题界面","返回");
                finish();
                break;
            case R.id.rv_done:
                FirebaseTracker.getInstance(this).logEvent("设置密保问题界面","完成");
                // The answer is trimmed before the check, so one made only of spaces counts as
                // empty and shows the toast.
                if (!hasAnswer() || selectedIndex == -1) {
                    Toast.makeText(this, getResources().getString(R.string.please_enter_the_answer), Toast.LENGTH_SHORT).show();
                } else {
                    saveAnswer();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    private void setupFocusListener() {
        mTvQuestion.setOnFocusChangeListener(this::onQuestionFocusChange);
    }

    private void onQuestionFocusChange(View v, boolean hasFocus) {
        // The keyboard is hidden on every focus change, since the question is chosen from the
        // popup list rather than typed.
        com.litesuits.common.utils.InputMethodUtils.hideSoftInput(this);
        if (hasFocus) {
            // The popup is created on first focus and reused afterwards; errors while showing it
            // are printed and otherwise ignored.
            if (popupWindow != null) {
                try {
                    popupWindow.showAsDropDown(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showQuestionPopup(v);
            }
        }
    }

    private void showQuestionPopup(View v) {
        View spinner = LayoutInflater.from(this).inflate(R.layout.pop_window, null);

        listView = spinner.findViewById(R.id.lv_question);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_dropdown_tv, questions));
        listView.setOnItemClickListener(this::onQuestionSelected);

        // The popup is constructed focusable, so it takes touches and can be dismissed. Dismissal
        // calls clearQuestionFocus, which lets the next focus on the question field reopen the
        // popup.
        popupWindow = new PopupWindow(spinner, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // onPopupTouch returns false, so touches are never intercepted and reach the list
        // normally.
        popupWindow.setTouchInterceptor(QuestionActivity::onPopupTouch);
        popupWindow.setOnDismissListener(this::clearQuestionFocus);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_white_radian_showder));
        try {
            popupWindow.showAsDropDown(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onQuestionSelected(AdapterView<?> parent, View view, int position, long id) {
        FirebaseTracker.getInstance(this).logEvent("设置密保问题界面","点击选择第"+position+"问题");
        selectedIndex = position;
        mTvQuestion.setText(questions[position]);
        // Dismissing also clears the question field's focus through the dismiss listener.
        popupWindow.dismiss();
    }

    static boolean onPopupTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    final void clearQuestionFocus() {
        mTvQuestion.clearFocus();
    }

    private void saveAnswer() {
        // Stores the index rather than the text, so the saved question depends on the order of the
        // question array.
        AppPrefs.setQuestion(selectedIndex);
        AppPrefs.setAnswer(mEtAnswer.getText().toString().trim());

        RxBus.getInstance().post(new Event(1004));
    }

    private boolean hasAnswer() {
        return !TextUtils.isEmpty(mEtAnswer.getText().toString().trim());
    }
}
