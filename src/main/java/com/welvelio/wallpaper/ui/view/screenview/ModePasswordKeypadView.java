/*
 * Keypad of ten image keys plus a delete key that records key presses in a row of indicator images
 * and reports the resulting digit string to a PasswordValidationListener after each press. Each
 * key button carries its key index as a String tag, and each filled indicator carries the pressed
 * button as its tag, so getPassword rebuilds the digits by reading those tags when it is called.
 * inputCount is the index of the last filled indicator, -1 when empty, and the key handler, the
 * delete handler and clearInput share it. setNumberImages must run before setSwitchEnabled,
 * because both index numberDrawables by a key's tag.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.passwordentry.FeedbackPasswordEntry;
import com.welvelio.wallpaper.ui.view.passwordentry.PasswordValidationListener;
import com.welvelio.wallpaper.util.ModeFileUtils.DrawablePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * View for the keypad that consumes the touch events of 0-9 and delete buttons, also contains a sequence of password numbers.<br>
 * It provides a configurable way to listen to the password numbers entered by the user.
 */
public class ModePasswordKeypadView extends LinearLayout
        implements View.OnClickListener, FeedbackPasswordEntry {

    /**
     * OnValidatePasswordListener listening to passwords entered.
     */
    private PasswordValidationListener          validateListener;

    /**
     * Indicator images from password_list in layout order; indicator n shows the (n+1)th entered
     * key.
     */
    private ArrayList<ImageView>                passwordIndicators;
    /**
     * Keys from touch_keypad in layout order, without the delete key; a key's list position is its
     * first tag, and setSwitchEnabled indexes this list from 0 to 9.
     */
    private ArrayList<ImageButton>              keyButtons;
    /**
     * One StateListDrawable per number image pair, indexed by the String tag a key currently
     * holds; it stays null until setNumberImages runs.
     */
    private ArrayList<StateListDrawable>        numberDrawables;

    /**
     * If true, Tactile Feedback is provided (usually a vibration)
     */
    private boolean                             hapticEnabled;

    /**
     * Item count
     */
    private int                                 inputCount;

    /**
     * If true, the keypad is available for touch events.
     */
    private boolean keypadEnabled;

    public ModePasswordKeypadView(Context context) {
        super(context);
        initViews(null, 0);
    }

    public ModePasswordKeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public ModePasswordKeypadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    private void initViews(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.theme_number_keypad_layout, this);

        final ViewGroup layout = (ViewGroup) findViewById(R.id.touch_keypad);
        final int numberKeyCount = layout.getChildCount();
        keyButtons = new ArrayList<ImageButton>();
        for (int i = 0; i < numberKeyCount; i++) {
            View child = layout.getChildAt(i);
            // Every ImageView child other than the delete key is cast to ImageButton, so each such
            // child of touch_keypad must be an ImageButton.
            if (child instanceof ImageView && child.getId() != R.id.touch_key_delete) {
                ImageButton keyView = (ImageButton) child;
                keyButtons.add(keyView);
            }
        }

        // Sets the touch keypad enabled status
        keypadEnabled = true;

        // Tag i is the key's value; getPassword turns it into the digit (i+1)%10, so tag "0"
        // yields 1 and tag "9" yields 0.
        for (int i = 0; i < keyButtons.size(); i++) {
            String digit = String.valueOf(i);
            ImageButton keyButton = keyButtons.get(i);
            keyButton.setTag(digit);
            keyButton.setOnClickListener(this);
        }


        ViewGroup passwordSequence = (ViewGroup) findViewById(R.id.password_list);
        final int passwordIndicatorCount = passwordSequence.getChildCount();
        passwordIndicators = new ArrayList<ImageView>();
        for (int i = 0; i < passwordIndicatorCount; i++) {
            View child = passwordSequence.getChildAt(i);
            if (child instanceof ImageView) {
                // Indicators start selected, so once setPasswordImages has applied its state list
                // they show the selected image whenever they are visible.
                child.setSelected(true);
                ImageView passwordIndicator = (ImageView) child;
                passwordIndicators.add(passwordIndicator);
            }
        }

        View deleteView = layout.findViewById(R.id.touch_key_delete);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Removes only when an entry exists. The post-decrement hides the last filled
                // indicator, then points inputCount at the one before it, e.g. 2 becomes 1.
                if (inputCount > -1) {
                    ImageView passIndicator = passwordIndicators.get(inputCount--);
                    passIndicator.setVisibility(View.GONE);
                    passIndicator.setTag(null);
                    // The delete key shows its selected image for 100 ms as press feedback.
                    view.setSelected(true);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setSelected(false);
                        }
                    }, 100L);
                }

                // Haptic feedback runs even when there was nothing to delete; the flags make it
                // vibrate regardless of the view's and the system's haptic settings.
                if (hapticEnabled) {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                    | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
            }
        });

        // Password currently entered
        inputCount = -1;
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
        keypadEnabled = enabled;
        final ViewGroup layout = (ViewGroup) findViewById(R.id.touch_keypad);
        final int numberKeyCount = layout.getChildCount();
        for (int i = 0; i < numberKeyCount; i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ImageView) {
                child.setEnabled(enabled);
            }
        }

    }

    @Override
    public void onClick(final View view) {
        // inputCount < 9 means fewer than ten entries, so one more fits; at exactly 9 the listener
        // gets null to signal that the sequence is full, and nothing else changes.
        if (inputCount < 9) {
            view.setSelected(true);

            // After a short delay, unselects the view
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setSelected(false);
                }
            }, 100L);

            // Pre-increment moves to the next free indicator, e.g. from -1 to 0 on the first
            // press; an indicator must exist at each index up to 9.
            ImageView passIndicator = passwordIndicators.get(++inputCount);
            // The pressed key is kept as the tag
            passIndicator.setTag(view);
            passIndicator.setSelected(true);
            passIndicator.setVisibility(View.VISIBLE);

            // validateListener must be set before the first key press; it receives the whole
            // string entered so far on every accepted press.
            validateListener.onPasswordValidated(getPassword());

            if (hapticEnabled) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
        } else if (inputCount == 9) {
            validateListener.onPasswordValidated(null);
        }
    }

    /**
     * @return - the password
     */
    public String getPassword() {
        // Tags are read when this runs, not when the keys were pressed, so if setSwitchEnabled
        // shuffles the tags after some presses, those entries report the keys' new values.
        StringBuilder pass = new StringBuilder();
        for(int i = 0; i < passwordIndicators.size(); i++) {
            ImageButton keyButton = (ImageButton)passwordIndicators.get(i).getTag();
            if(keyButton != null && keyButton.getTag() != null) {
                String keyNum = (String) keyButton.getTag();
                // Example: a pressed key tagged "4" appends "5", and one tagged "9" appends "0".
                String singleKey= String.valueOf((Integer.parseInt(keyNum) + 1)%10);
                pass.append(singleKey);
            }
        }
        return pass.toString();
    }


    /**
     * Clears the password view and visual indicators
     */
    @Override
    public void clearInput() {
        for (ImageView inputImageView : passwordIndicators) {
            // Makes the view GONE
            inputImageView.setVisibility(View.GONE);

            // Indicators are left selected, as after initViews, so the next entry shows the
            // selected image as soon as it becomes visible.
            inputImageView.setSelected(true);

            inputImageView.setTag(null);
        }
        // Back to the empty state, so the next key press fills indicator 0.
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
        if (enabled) {
            final Random rand = new Random();
            // Swaps randomly a different number of tags.
            for (int i = 0; i < 6; i++) {

                // Only keys 0 to 5 start a swap, each with a random key from 0 to 9. If the random
                // key is the same key, the swap changes nothing, and a key can be moved more than
                // once. Each key's background is reset to the drawable for its new tag, so image
                // and tag stay paired.
                ImageButton keyButton1 = keyButtons.get(i);
                String digit1 = (String) keyButton1.getTag();

                int randomIndex = rand.nextInt(10);
                ImageButton keyButton2 = keyButtons.get(randomIndex);
                String digit2 = (String) keyButton2.getTag();

                keyButton1.setTag(digit2);
                keyButton1.setBackgroundDrawable(numberDrawables.get(Integer.parseInt(digit2)));
                keyButton2.setTag(digit1);
                keyButton2.setBackgroundDrawable(numberDrawables.get(Integer.parseInt(digit1)));
            }

        } else {
            // Disabling restores the first layout: key i gets tag i and drawable i again.
            for (int i = 0; i < keyButtons.size(); i++) {
                String keyNum = String.valueOf(i);
                ImageButton keyView = keyButtons.get(i);
                keyView.setTag(keyNum);
                keyView.setBackgroundDrawable(numberDrawables.get(i));
            }
        }
        // Redraw the view
        postInvalidate();
    }

    /**
     * Only the first pair is used, and one StateListDrawable instance is set on every indicator,
     * so they all share it.
     */
    public void setPasswordImages(List<DrawablePair> passwordDrawables) {
        StateListDrawable passDrawable = createStateListDrawable(passwordDrawables.get(0));
        for (ImageView indicator : passwordIndicators) {
            indicator.setBackgroundDrawable(passDrawable);
        }
    }

    @NonNull
    private StateListDrawable createStateListDrawable(DrawablePair drawablePair) {
        StateListDrawable passDrawable = new StateListDrawable();

        // StateListDrawable picks the first entry whose states match, so the empty catch-all set
        // must come last. Selected or pressed shows second; any other state shows first.
        passDrawable.addState(new int[]{android.R.attr.state_selected}, drawablePair.second);
        passDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePair.second);
        passDrawable.addState(new int[]{}, drawablePair.first);

        return passDrawable;
    }

    public void setNumberImages(List<DrawablePair> numberDrawables) {
        this.numberDrawables = new ArrayList<>();
        for (int i = 0; i < numberDrawables.size(); i++) {
            DrawablePair drawablePair = numberDrawables.get(i);

            StateListDrawable drawable = createStateListDrawable(drawablePair);
            this.numberDrawables.add(drawable);
        }
        // Each key gets the drawable for its current tag, so calling this after a shuffle keeps
        // the shuffled pairing.
        for (ImageButton button : keyButtons) {
            String tag = (String) button.getTag();
            int number = Integer.parseInt(tag);
            button.setBackgroundDrawable(this.numberDrawables.get(number));
        }
    }

    /**
     * The delete key gets its own state list, so its 100 ms selected flash in the delete handler
     * shows the second image.
     */
    public void setDeleteImage(DrawablePair deleteDrawable) {
        ImageView delBtn = (ImageView) findViewById(R.id.touch_key_delete);
        StateListDrawable deleteState = createStateListDrawable(deleteDrawable);
        delBtn.setBackgroundDrawable(deleteState);
    }
}
