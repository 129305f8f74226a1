package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.ui.view.passwordentry.PasswordValidationListener;
import com.welvelio.wallpaper.ui.view.passwordentry.StealthPasswordEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock. The user joins cells with one stroke; when the finger is lifted the pattern is
 * reported to the validation listener as the string of the joined cells' indices in drawing order
 * (row * 3 + column, "0" top left to "8" bottom right), so its length is the cell count. A cell
 * lying exactly between two joined cells is joined too.
 */
public class MaterialLockView extends View implements StealthPasswordEntry {

    private static final int SIZE = 3;
    private static final int DEFAULT_SIZE_DP = 280;

    private static final int REGULAR_COLOR = 0x99FFFFFF;
    private static final int CORRECT_COLOR = Color.WHITE;
    private static final int WRONG_COLOR = 0xFFF44336;

    /**
     * How the entered pattern is shown: Correct while drawing, Wrong after a rejected pattern.
     */
    public enum DisplayMode {
        Correct,
        Wrong
    }

    /**
     * Told when the user starts a pattern.
     */
    public interface OnPatternListener {
        void onPatternStart();
    }

    private final List<Integer> pattern = new ArrayList<>();
    private final boolean[] selected = new boolean[SIZE * SIZE];

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Colour and width of the joining line in Correct mode; a width below 0 means a width taken
     * from the cell size.
     */
    protected int pathColor = CORRECT_COLOR;
    protected float pathWidth = -1;

    private PasswordValidationListener validationListener;
    private OnPatternListener patternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled;
    private boolean patternInProgress;
    private float touchX = -1;
    private float touchY = -1;

    public MaterialLockView(Context context) {
        super(context);
        init();
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void setOnValidatePasswordListener(PasswordValidationListener listener) {
        this.validationListener = listener;
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.patternListener = listener;
    }

    /**
     * Shows the current pattern in the given mode until it is cleared.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Removes the drawn pattern and returns to the Correct mode.
     */
    public void clearPattern() {
        resetPattern();
    }

    /**
     * Removes the drawn pattern and returns to the Correct mode.
     */
    public void resetPattern() {
        pattern.clear();
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    /**
     * In stealth mode the cells joined and the line are not shown while drawing; a Wrong pattern
     * is still shown.
     */
    @Override
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    @Override
    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    /**
     * Rejects the entered pattern: it is shown as Wrong and the view shakes with input off, then
     * the pattern is cleared.
     */
    @Override
    public void submitInput() {
        setDisplayMode(DisplayMode.Wrong);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setEnabled(true);
                resetPattern();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);
    }

    @Override
    public void clearInput() {
        resetPattern();
    }

    /**
     * Square: the smaller of the sizes offered, or 280 dp where the parent sets no limit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = offeredSize(widthMeasureSpec);
        int height = offeredSize(heightMeasureSpec);
        int size;
        if (width < 0 && height < 0) {
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP,
                    getResources().getDisplayMetrics());
        } else if (width < 0) {
            size = height;
        } else if (height < 0) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        setMeasuredDimension(size, size);
    }

    private static int offeredSize(int measureSpec) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED
                ? -1 : MeasureSpec.getSize(measureSpec);
    }

    protected float getCellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    protected float getCellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerXOf(int cell) {
        return getPaddingLeft() + (cell % SIZE) * getCellWidth() + getCellWidth() / 2f;
    }

    private float centerYOf(int cell) {
        return getPaddingTop() + (cell / SIZE) * getCellHeight() + getCellHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The lock view sits in a pager: drawing sideways must not turn the page.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                resetPattern();
                trackTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    trackTouch(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                trackTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                trackTouch(event.getX(), event.getY());
                finishPattern();
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                return true;
            default:
                return true;
        }
    }

    private void trackTouch(float x, float y) {
        touchX = x;
        touchY = y;
        int cell = cellAt(x, y);
        if (cell >= 0 && !selected[cell]) {
            if (pattern.isEmpty()) {
                patternInProgress = true;
                if (patternListener != null) {
                    patternListener.onPatternStart();
                }
            } else {
                addMiddleCell(pattern.get(pattern.size() - 1), cell);
            }
            addCell(cell);
        }
        invalidate();
    }

    /**
     * Joins the cell exactly between the last cell and the new one, if there is one and it is
     * not joined yet.
     */
    private void addMiddleCell(int from, int to) {
        int rowSum = from / SIZE + to / SIZE;
        int columnSum = from % SIZE + to % SIZE;
        if (rowSum % 2 == 0 && columnSum % 2 == 0) {
            int middle = (rowSum / 2) * SIZE + columnSum / 2;
            if (middle != from && middle != to && !selected[middle]) {
                addCell(middle);
            }
        }
    }

    private void addCell(int cell) {
        selected[cell] = true;
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    /**
     * The cell whose centre is within a third of a cell of the point, or -1.
     */
    private int cellAt(float x, float y) {
        float hitRadius = Math.min(getCellWidth(), getCellHeight()) / 3f;
        for (int cell = 0; cell < SIZE * SIZE; cell++) {
            float dx = x - centerXOf(cell);
            float dy = y - centerYOf(cell);
            if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                return cell;
            }
        }
        return -1;
    }

    private void finishPattern() {
        if (!patternInProgress) {
            return;
        }
        patternInProgress = false;
        invalidate();
        if (validationListener != null) {
            StringBuilder password = new StringBuilder();
            for (int cell : pattern) {
                password.append(cell);
            }
            validationListener.onPasswordValidated(password.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean showPattern = !inStealthMode || displayMode == DisplayMode.Wrong;
        int activeColor = displayMode == DisplayMode.Wrong ? WRONG_COLOR : pathColor;
        float cellSize = Math.min(getCellWidth(), getCellHeight());

        if (showPattern && !pattern.isEmpty()) {
            pathPaint.setColor(activeColor);
            pathPaint.setStrokeWidth(pathWidth >= 0 ? pathWidth : cellSize / 25f);
            for (int i = 1; i < pattern.size(); i++) {
                int from = pattern.get(i - 1);
                int to = pattern.get(i);
                canvas.drawLine(centerXOf(from), centerYOf(from), centerXOf(to), centerYOf(to), pathPaint);
            }
            // While drawing, the line follows the finger from the last joined cell.
            if (patternInProgress) {
                int last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerXOf(last), centerYOf(last), touchX, touchY, pathPaint);
            }
        }

        for (int cell = 0; cell < SIZE * SIZE; cell++) {
            drawCell(canvas, centerXOf(cell), centerYOf(cell), cellSize,
                    showPattern && selected[cell], activeColor);
        }
    }

    /**
     * Draws one cell: a small dot, or for a joined cell a larger dot inside a ring in the active
     * colour.
     */
    protected void drawCell(Canvas canvas, float centerX, float centerY, float cellSize,
                            boolean cellSelected, int activeColor) {
        if (cellSelected) {
            cellPaint.setColor(activeColor);
            cellPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, cellSize / 10f, cellPaint);
            cellPaint.setStyle(Paint.Style.STROKE);
            cellPaint.setStrokeWidth(cellSize / 40f);
            canvas.drawCircle(centerX, centerY, cellSize / 3.5f, cellPaint);
        } else {
            cellPaint.setColor(REGULAR_COLOR);
            cellPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, cellSize / 14f, cellPaint);
        }
    }
}
