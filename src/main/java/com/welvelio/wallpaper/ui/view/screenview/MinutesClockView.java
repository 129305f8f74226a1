/*
 * Shows the current minute as two digit views, tens then ones, in a horizontal row that is
 * refreshed from system time broadcasts while attached. Position and spacing are given in a
 * 720x1280 design space and scaled to the screen. The anchor then shifts the position by a
 * fraction of the view's own size to produce top-left margins on the FrameLayout parent. Callers
 * set size, font, color and spacing and call buildViews; setPosition or setAnchor marks margins
 * pending so the next global layout applies them, and later passes apply the stored color and make
 * the view visible.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppConstants;
import com.welvelio.wallpaper.util.DeviceUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class MinutesClockView extends LinearLayout {

	private NumClockTextView minutesTensView;
	private NumClockTextView minutesOnesView;
	private Typeface typeface;
	private int textColor = AppConstants.defaultColor;
	private float textSize = AppConstants.maxAngle / 2.0F;
	private Context context = null;
	private Calendar calendar = null;
	private IntentFilter intentFilter = null;
	private final String tag = this.getClass().getSimpleName();
	private long lastUpdateTime = 0L;
	private float anchorX = 0;
	private float anchorY = 0;
	private float positionX = 0;
	private float positionY = 0;
	private float space;
	/**
	 * Set by setPosition and setAnchor and cleared by the layout listener once margins are
	 * applied; while it is false, each layout pass reapplies color and visibility.
	 */
	private boolean marginPending = false;

	private final double designWidth = 720.0;
	private final double designHeight = 1280.0;
	private int screenWidth = 0;
	private int screenHeight = 0;

	/**
	 * Builds the digits before reading the screen size, so the spacing here uses a zero width;
	 * this is harmless because resetState also zeroes the space.
	 */
	public MinutesClockView(Context context) {
		super(context);
		this.context = context;
		initViews();
		initScreenSize();
	}

	/**
	 * Styleable index 0 is read as the color and index 1 as a float size, each keeping the field
	 * default when absent.
	 */
	public MinutesClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initScreenSize();
		TypedArray type = context.obtainStyledAttributes(attrs,
				R.styleable.ClockView);
		this.textColor = type.getColor(0, textColor);
		this.textSize = type.getFloat(1, textSize);
		type.recycle();// Remember to recycle
		initViews();
	}

	private void initScreenSize() {
		screenWidth = DeviceUtils.getScreenWidth(getContext());
		screenHeight = DeviceUtils.getDisplayHeight(getContext());
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
		marginPending = true;
		requestLayout();
	}

	public void setSetMargin(boolean v) {
		this.marginPending = v;
	}

	private Typeface font = null;

	public void setFont(Typeface font) {
		this.font = font;

	}

	/**
	 * Halves the given size, so 120 becomes 60, and applies it to any digits that already exist.
	 */
	public void setTextSize(float size) {
		this.textSize = size / 2;
		if (null != minutesTensView)
			minutesTensView.setTextSize(textSize);
		if (null != minutesOnesView)
			minutesOnesView.setTextSize(textSize);
	}

	/**
	 * Pushes the parsed color to existing digits at once, while the int overload below only stores
	 * it for the layout listener.
	 */
	public void setTextColor(String color) {
		this.textColor = DeviceUtils.parseColorSafe(color);
		if (null != minutesTensView)
			minutesTensView.setTextColor(textColor);
		if (null != minutesOnesView)
			minutesOnesView.setTextColor(textColor);
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setSpace(float space) {
		this.space = space;
	}

	/**
	 * Recreates both digits from the current size, font and spacing and shows the current minute
	 * without setting a color. A space of 20 on a 1080-pixel-wide screen puts 20 * 1080 / 720 = 30
	 * pixels before the ones digit.
	 */
	public void buildViews() {
		removeAllViews();
		this.setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);

		minutesTensView = new NumClockTextView(context);

		minutesTensView.setTextSize(textSize);
		minutesTensView.setIncludeFontPadding(false);

		minutesOnesView = new NumClockTextView(context);
		minutesOnesView.setTextSize(textSize);
		minutesOnesView.setIncludeFontPadding(false);
		if (null != font) {
			minutesTensView.setTypeface(font);
			minutesOnesView.setTypeface(font);
		}

		LayoutParams ones = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		int margin = (int) (space * screenWidth / designWidth);
		ones.gravity = Gravity.CENTER;
		ones.setMargins(margin, 0, 0, 0);

		this.addView(minutesTensView);

		this.addView(minutesOnesView, ones);

		updateTime();

		requestLayout();
	}

	private void applyTypeface() {
		if (null != font) {
			minutesTensView.setTypeface(font, Typeface.NORMAL);
			minutesOnesView.setTypeface(font, Typeface.NORMAL);
		}
	}

	public void setAnchor(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		marginPending = true;
		requestLayout();
	}

	/**
	 * resetState zeroes the spacing and pending flag first, so these digits have no gap and no
	 * placement until setters run.
	 */
	private void initViews() {
		removeAllViews();

		resetState();

		this.setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);

		minutesTensView = new NumClockTextView(context);
		minutesTensView.setTextColor(textColor);
		minutesTensView.setTextSize(textSize);

		minutesOnesView = new NumClockTextView(context);
		minutesOnesView.setTextColor(textColor);
		minutesOnesView.setTextSize(textSize);

		if (null != font) {
			minutesTensView.setTypeface(font);
			minutesOnesView.setTypeface(font);
		}

		LayoutParams ones = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		int margin = (int) (space * screenWidth / designWidth);
		ones.gravity = Gravity.CENTER;
		ones.setMargins(margin, 0, 0, 0);

		this.addView(minutesTensView);

		this.addView(minutesOnesView, ones);

		updateTime();
	}

	private void resetState() {
		typeface = null;
		space = 0.0f;
		marginPending = false;
	}

	/**
	 * Splits the minute into digits, so 47 gives 4 and 7 and 5 gives 0 and 5. setNumber gets true
	 * when more than 90 seconds passed since the last update, as on the first call or after
	 * screen-on, and false on regular minute ticks.
	 */
	private void updateTime() {
		calendar = Calendar.getInstance(TimeZone.getDefault());

		calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int mu1 = minute / 10;
		int mu0 = minute - (mu1 * 10);

		if (System.currentTimeMillis() - lastUpdateTime > 90000) {
			minutesTensView.setNumber(mu1, true);
			minutesOnesView.setNumber(mu0, true);
		} else {
			minutesTensView.setNumber(mu1, false);
			minutesOnesView.setNumber(mu0, false);
		}
		lastUpdateTime = System.currentTimeMillis();
	}

	/**
	 * The receiver and layout listener added here are removed in onDetachedFromWindow, so the two
	 * must stay paired.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
		intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.setPriority(1000);
		context.registerReceiver(timeReceiver, intentFilter);

		try {
			getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// The default normal typeface replaces the stored font, so later builds use it unless
		// setFont is called again.
		font = Typeface.defaultFromStyle(Typeface.NORMAL);
		applyTypeface();
		context.unregisterReceiver(timeReceiver);
		getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
	}

	private BroadcastReceiver timeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Zeroing the last update time makes the following setNumber calls receive true.
			if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				lastUpdateTime = 0;
			}
			updateTime();
		}

	};

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Uses the new size right away but leaves the flag set, so the layout listener repeats the
		// placement.
		if (marginPending) {
			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) getLayoutParams();
			p.gravity = Gravity.TOP | Gravity.LEFT;
			p.leftMargin = (int) ((positionX / designWidth) * screenWidth - w
					* anchorX);
			p.topMargin = (int) (positionY / designHeight * screenHeight - h
					* anchorY);
			setLayoutParams(p);
		}

	}

	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {

			if (marginPending) {
				int w = getWidth();
				int h = getHeight();
				// The cast requires a FrameLayout parent. Position (360, 640) on a 1080x1920
				// screen with a 200x100 view and anchor (0.5, 0.5) gives left 540 - 100 = 440 and
				// top 960 - 50 = 910.
				FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) getLayoutParams();
				p.gravity = Gravity.TOP | Gravity.LEFT;
				p.leftMargin = (int) ((positionX / designWidth) * screenWidth - w
						* anchorX);
				p.topMargin = (int) (positionY / designHeight * screenHeight - h
						* anchorY);
				setLayoutParams(p);
				// Clearing the flag keeps the layout triggered by setLayoutParams from repeating
				// this placement.
				marginPending = false;
				System.out.println("MinutesClockView.onGlobalLayout------>");
			} else {
				minutesTensView.setTextColor(textColor);
				minutesOnesView.setTextColor(textColor);
				setVisibility(View.VISIBLE);
			}
		}

	};

}
