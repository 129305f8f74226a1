/*
 * Keypad of ten number keys plus a delete key that records presses in a row of indicator images
 * and reports the digit string to a PasswordValidationListener. Each number key is a LinearLayout
 * holding a digit label and a letters label. Each filled indicator keeps the pressed key layout as
 * its tag, and getPassword reads the digit label of each tagged layout when it is called.
 * inputCount is the index of the last filled indicator, -1 when empty, and onClick, handleDelete
 * and clearInput share it. An optional NumberListener is told when a sequence gets its first
 * digit, and setSwitchEnabled can shuffle the labels between keys.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.passwordentry.FeedbackPasswordEntry;
import com.welvelio.wallpaper.ui.view.passwordentry.PasswordValidationListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * View for the keypad that consumes the touch events of 0-9 and delete buttons, also contains a sequence of password numbers.<br>
 *     It provides a configurable way to listen to the password numbers entered by the user.
 */
public class PasswordKeypadView extends LinearLayout
        implements View.OnClickListener, FeedbackPasswordEntry {
    /**
     * Callback for the moment a sequence goes from empty to one entry.
     */
    public interface NumberListener{
        void onFirstNumber();
    }
    /**
     * OnValidatePasswordListener listening to passwords entered.
     */
    private PasswordValidationListener validateListener;
    private NumberListener numberListener;

    private ArrayList<ImageView>        passwordIndicators;
    /**
     * Number keys from touch_keypad in layout order. Position i shows digit (i+1)%10 by default,
     * and setSwitchEnabled indexes this list from 0 to 9.
     */
    private ArrayList<LinearLayout>     numberButtons;
    private ImageView                   deleteButton;

    /**
     *If true, Tactile Feedback is provided (usually a vibration)
     */
    private boolean hapticEnabled;

    /**
     * Item count
     */
    private int inputCount;

    /**
     * If true, the keypad is available for touch events.
     */
    private boolean keypadEnabled;

    private int[] letterResIds = new int[]{
            R.string.number_non,
            R.string.number_abc,
            R.string.number_def,
            R.string.number_ghi,
            R.string.number_jkl,
            R.string.number_mno,
            R.string.number_pqrs,
            R.string.number_tuv,
            R.string.number_wxyz,
            R.string.number_non};

    public PasswordKeypadView(Context context) {
        super(context);
        initViews(null, 0);
    }

    public PasswordKeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public PasswordKeypadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    private void initViews(AttributeSet attrs, int defStyle) {
        // Load attributes
        final Context context = getContext();
        // Reads attrs against the PasswordKeypadView styleable. Index 0 is the first attribute
        // declared there, read as a color state list for both labels of every key.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordKeypadView,
                defStyle, 0);

        // Null when the attribute is absent; the labels then keep the colours from the layout.
        ColorStateList textColor = a.getColorStateList(0);

        // Returns the TypedArray to the system; the ColorStateList already read from it stays
        // usable.
        a.recycle();

        final LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views are added under this view and the call
        // returns this view, so the lookups below search this keypad.
        final View passwordKeypadView = inflater.inflate(R.layout.password_keypad_layout,this,true);

        ViewGroup passwordSequence = (ViewGroup) passwordKeypadView.findViewById(R.id.password_list);
        final int passwordIndicatorCount = passwordSequence.getChildCount();
        passwordIndicators = new ArrayList<ImageView>();
        for (int i = 0;i < passwordIndicatorCount; i++) {
            View child = passwordSequence.getChildAt(i);
            if (child instanceof ImageView) {
                ImageView passwordIndicator = (ImageView)child;
                passwordIndicators.add(passwordIndicator);
            }
        }

        final ViewGroup keyPadButtonLayout = (ViewGroup) passwordKeypadView.findViewById(R.id.touch_keypad);
        final int numberKeyCount = keyPadButtonLayout.getChildCount();

        numberButtons = new ArrayList<LinearLayout>(10);
        for (int i=0; i< numberKeyCount; i++) {
            View child = keyPadButtonLayout.getChildAt(i);
            // Only LinearLayout children count as number keys; children of any other type are
            // skipped.
            if (child instanceof LinearLayout) {
                LinearLayout keyView = (LinearLayout)child;
                numberButtons.add(keyView);
            }
        }

        // Sets the touch keypad enabled status
        keypadEnabled = true;
        for (int i=0; i< numberButtons.size(); i++) {
            // Layout position i gets digit (i+1)%10: position 0 shows 1, position 8 shows 9 and
            // position 9 shows 0, as on a phone keypad.
            String digit = String.valueOf((i+1)%10);
            String letters = getLettersForDigit(digit);

            LinearLayout numberLayout = numberButtons.get(i);
            numberLayout.setOnClickListener(this);

            // Each key layout must hold the digit TextView at child 0 and the letters TextView at
            // child 1; getPassword and setSwitchEnabled rely on the same order.
            TextView digitView = (TextView)numberLayout.getChildAt(0);
            digitView.setText(digit);
            TextView lettersView = (TextView)numberLayout.getChildAt(1);
            lettersView.setText(letters);

            if (textColor != null) {
                digitView.setTextColor(textColor);
                lettersView.setTextColor(textColor);
            }
        }

        deleteButton = (ImageView) keyPadButtonLayout.findViewById(R.id.touch_key_delete);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDelete(view);
            }
        });

        // Password currently entered
        inputCount = -1;
    }

    /**
     * Removes the last entry if there is one, then notifies the listener only when the sequence is
     * empty. The listener gets an empty string after the last digit is deleted, or when delete is
     * pressed on an empty keypad. Deletes that leave digits behind are not reported.
     */
    void handleDelete(View view) {
        if (inputCount > -1) {
            // Post-decrement hides the indicator at the current index, then points inputCount at
            // the one before it, e.g. 0 becomes -1.
            ImageView passwordEntered = passwordIndicators.get(inputCount--);
            passwordEntered.setSelected(true);
            passwordEntered.setVisibility(View.GONE);
            passwordEntered.setTag(null);
        }

        if (inputCount == -1) {
            validateListener.onPasswordValidated(getPassword());
        }

        if (hapticEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    /**
     * Maps a digit string to its phone keypad letters. 1, 0 and any other string outside 2 to 9
     * all get number_non.
     */
    public String getLettersForDigit(String digit) {
        String letters = getResources().getString(R.string.number_non);
        switch (digit){
            case "1":
                letters = getResources().getString(R.string.number_non);
                break;
            case "2":
                letters = getResources().getString(R.string.number_abc);
                break;
            case "3":
                letters = getResources().getString(R.string.number_def);
                break;
            case "4":
                letters = getResources().getString(R.string.number_ghi);
                break;
            case "5":
                letters = getResources().getString(R.string.number_jkl);
                break;
            case "6":
                letters = getResources().getString(R.string.number_mno);
                break;
            case "7":
                letters = getResources().getString(R.string.number_pqrs);
                break;
            case "8":
                letters = getResources().getString(R.string.number_tuv);
                break;
            case "9":
                letters = getResources().getString(R.string.number_wxyz);
                break;
            case "0":
                letters = getResources().getString(R.string.number_non);
                break;
            default:
                break;
        }
        return letters;
    }

    @Override
    public void setOnValidatePasswordListener(PasswordValidationListener validateListener) {
        this.validateListener = validateListener;
    }

    public PasswordValidationListener getValidatePasswordListener() {
        return validateListener;
    }

    /**
     * Sets the touch keypad and password sequence enabled/disabled for touch events.
     * @param enabled - true if enabled
     */
    public void setKeypadEnabled(boolean enabled) {
        // Only the number keys are toggled; the delete key stays enabled.
        keypadEnabled = enabled;
        for (LinearLayout keyView : numberButtons) {
            keyView.setEnabled(enabled);
        }
    }

    @Override
    public void onClick(View view) {
        // Handles only number key layouts; the delete key has its own listener.
        if(view instanceof LinearLayout){
            // With fewer than ten entries, the next indicator is filled. At exactly 9 the listener
            // gets null to signal that the sequence is full.
            if (inputCount < 9) {
                ImageView passwordEntered = passwordIndicators.get(++inputCount);
                passwordEntered.setSelected(true);
                passwordEntered.setVisibility(View.VISIBLE);
                passwordEntered.setTag(view);
                // inputCount is 0 only right after the first entry of a sequence, including the
                // first entry after a delete or clear has emptied it.
                if (inputCount == 0 && numberListener != null){
                    numberListener.onFirstNumber();
                }
                // validateListener must be set before the first key press; it receives the whole
                // string entered so far on every accepted press.
                validateListener.onPasswordValidated(getPassword());

            } else if (inputCount == 9){
                validateListener.onPasswordValidated(null);
            }
            // Haptic feedback runs for every number key press, including one turned away because
            // the sequence is full.
            if (hapticEnabled) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
        }
    }

    /**
     * @return - the password
     */
    public String getPassword() {
        StringBuilder password = new StringBuilder();
        for (ImageView passwordEnteredView : passwordIndicators) {
            if (passwordEnteredView.getTag() != null) {
                // The digit label is read when this runs, so if the labels are shuffled after some
                // presses, those entries report the keys' current labels. Example: without
                // shuffling, pressing the keys at positions 0, 1 and 9 gives "120".
                password.append(((TextView) ((LinearLayout)passwordEnteredView.getTag()).getChildAt(0)).getText());
            }
        }
        return password.toString();
    }

    /**
     * Clears the password view and visual indicators
     */
    @Override
    public void clearInput() {
        for (ImageView passwordEnteredView : passwordIndicators) {
            // Indicators are left unselected and hidden; onClick selects each one again when it is
            // filled.
            passwordEnteredView.setSelected(false);

            // Makes the view GONE
            passwordEnteredView.setVisibility(View.GONE);

            passwordEnteredView.setTag(null);
        }

        inputCount = -1;
    }

    @Override
    public void submitInput() {
        // The keys are disabled while the shake runs. The input stays visible until the shake ends,
        // then it is cleared.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setKeypadEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setKeypadEnabled(true);
                clearInput();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);
    }

    @Override
    public void setTactileFeedbackEnabled(boolean enabled) {
        this.hapticEnabled = enabled;
    }

    @Override
    public void setSwitchEnabled(boolean enabled) {
        // Digit and letter labels are swapped together, so each key keeps a matching pair.
        if (enabled) {
            final Random rand = new Random();

            // Swaps randomly a different number of tags.
            for (int i = 0; i < 6; i++) {

                // Keys 0 to 5 each swap with a random key from 0 to 9. Picking the same key leaves
                // it unchanged, and a key can be swapped more than once.
                LinearLayout keyView1 = numberButtons.get(i);
                TextView digitView1 = (TextView)keyView1.getChildAt(0);
                CharSequence digit1 = digitView1.getText();
                TextView letterView1 = (TextView)keyView1.getChildAt(1);
                CharSequence letter1 = letterView1.getText();

                int randomIndex = rand.nextInt(10);
                LinearLayout keyView2 = numberButtons.get(randomIndex);
                TextView digitView2 = (TextView)keyView2.getChildAt(0);
                CharSequence digit2 = digitView2.getText();
                TextView letterView2 = (TextView)keyView2.getChildAt(1);
                CharSequence letter2 = letterView2.getText();

                digitView1.setText(digit2);
                digitView2.setText(digit1);

                letterView1.setText(letter2);
                letterView2.setText(letter1);
            }
        } else {
            // Restores the default labels that initViews set.
            for (int i=0; i< numberButtons.size(); i++) {
                String digit = String.valueOf((i+1)%10);
                String letters = getLettersForDigit(digit);
                LinearLayout numberLayout = numberButtons.get(i);
                TextView digitView = (TextView)numberLayout.getChildAt(0);
                digitView.setText(digit);
                TextView lettersView = (TextView)numberLayout.getChildAt(1);
                lettersView.setText(letters);
            }
        }
        // Redraw the view
        postInvalidate();
    }

    /**
     * Sets the listener notified when the first number is entered.
     * @param firstNumberListener
     */
    public void setOnNumberListener(NumberListener firstNumberListener) {
        this.numberListener = firstNumberListener;
    }

    /**
     * Sets the passwordEntered indicator background, the one that shows the numbers entered.
     * Can be used by setting a color or a drawable etc.
     */
    public void setPasswordIndicatorBackgroundResource(@DrawableRes int passwordIndicatorDrawable) {
        // The guards make this do nothing when there are no indicators.
        if (passwordIndicators != null && !passwordIndicators.isEmpty()) {
            for (ImageView passwordIndicator : passwordIndicators) {
                passwordIndicator.setBackgroundResource(passwordIndicatorDrawable);
            }
        }
    }

    /**
     * Sets the passwordEntered number background, the keys.
     * Can be used by setting a color or a drawable etc.
     */
    public void setPasswordNumberBackgroundResource(@DrawableRes int passwordNumberBackgroundDrawable) {
        if (numberButtons != null && !numberButtons.isEmpty()) {
            for (LinearLayout numberButton : numberButtons) {
                numberButton.setBackgroundResource(passwordNumberBackgroundDrawable);
            }
        }
    }

    /**
     * Sets the passwordEntered number text color.
     * @param numberColor
     */
    public void setPasswordNumberTextColor(@ColorInt int numberColor) {
        if (numberButtons != null && !numberButtons.isEmpty()) {
            for (LinearLayout numberButton : numberButtons) {
                // Both labels of each key take the same colour.
                TextView digitView = (TextView)numberButton.getChildAt(0);
                digitView.setTextColor(numberColor);
                TextView letterView = (TextView)numberButton.getChildAt(1);
                letterView.setTextColor(numberColor);
            }
        }
    }

    /**
     * Sets the passwordEntered number text color.
     * @param colorStateList
     */
    public void setPasswordNumberTextColor(ColorStateList colorStateList) {
        if (numberButtons != null && !numberButtons.isEmpty()) {
            for (LinearLayout numberButton : numberButtons) {
                TextView digitView = (TextView)numberButton.getChildAt(0);
                digitView.setTextColor(colorStateList);
                TextView letterView = (TextView)numberButton.getChildAt(1);
                letterView.setTextColor(colorStateList);
            }
        }
    }

    /**
     * Sets the passwordEntered delete button image.
     * Can be used by setting a color or a drawable etc.
     * @param deleteButtonImageResource
     */
    public void setDeleteDrable(@DrawableRes int deleteButtonImageResource) {
        if (deleteButton != null) {
            deleteButton.setImageResource(deleteButtonImageResource);
        }
    }

    public void setDeleteTintColor(@ColorInt int tintColor) {
        if (deleteButton != null) {
            // SRC_IN replaces the image's colours with tintColor but keeps its alpha, so the
            // icon's shape shows in one flat colour.
            deleteButton.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
