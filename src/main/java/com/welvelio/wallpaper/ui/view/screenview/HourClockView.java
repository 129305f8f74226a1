/*
 * Shows the current hour as two digit views, tens then ones, in a horizontal row that is refreshed
 * from system time broadcasts while the view is attached. Position and spacing are given in a
 * 720x1280 design space and scaled to the real screen. The position is then shifted by an anchor
 * fraction of the view's own size and turned into top-left margins on the FrameLayout parent.
 * Callers set size, font and spacing, then call buildViews; setPosition or setAnchor marks margins
 * pending, the next global layout applies them, and a later pass applies the stored color and
 * makes the view visible.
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

public class HourClockView extends LinearLayout {

	private NumClockTextView hourTensView;
	private NumClockTextView hourOnesView;
	private Typeface typeface;
	private int textColor = AppConstants.defaultColor;
	private float textSize = 90;
	private Context context = null;
	private Calendar calendar = null;
	private IntentFilter intentFilter = null;
	private final String tag = this.getClass().getSimpleName();
	private long lastUpdateTime = 0L;
	private double anchorX = 0;
	private double anchorY = 0;
	private float positionX = 0;
	private float positionY = 0;
	/**
	 * True while position or anchor still needs converting into margins; the layout listener
	 * clears it, and while it is false every layout pass reapplies color and visibility instead.
	 */
	private boolean marginPending = false;

	private final double designWidth = 720.0;
	private final double designHeight = 1280.0;
	private int screenWidth = 0;
	private int screenHeight = 0;

	private float space;

	public HourClockView(Context context, AttributeSet attrs) {

		this(context, attrs, 0);
	}

	public HourClockView(Context context) {

		this(context, null);
	}

	/**
	 * Reads the screen size before building views because initViews scales spacing by it;
	 * styleable index 0 is the color and index 1 a float size, each keeping the field default when
	 * absent.
	 */
	public HourClockView(Context context, AttributeSet attrs, int style) {

		super(context, attrs, style);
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

	private Typeface font = null;

	public void setFont(Typeface font) {
		this.font = font;
	}

	/**
	 * Halves the given size, so 180 becomes 90; existing digits get it now, rebuilt ones through
	 * buildViews.
	 */
	public void setTextSize(float size) {
		this.textSize = size / 2;
		if (hourTensView != null)
			hourTensView.setTextSize(textSize);
		if (hourOnesView != null)
			hourOnesView.setTextSize(textSize);
	}

	/**
	 * Only stores the parsed color; the digits receive it when the layout listener runs with
	 * nothing pending.
	 */
	public void setTextColor(String color) {
		this.textColor = DeviceUtils.parseColorSafe(color);
	}

	public void setTextColor(int color) {
		this.textColor = color;
		if (hourTensView != null)
			hourTensView.setTextColor(textColor);
		if (hourOnesView != null)
			hourOnesView.setTextColor(textColor);
	}

	public void setSpace(float space) {
		this.space = space;
	}

	/**
	 * Recreates both digits from the current size, font and spacing and shows the current hour; it
	 * sets no text color, leaving that to the layout listener.
	 */
	public void buildViews() {
		removeAllViews();
		this.setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);

		hourTensView = new NumClockTextView(context);

		hourTensView.setTextSize(textSize);
		hourTensView.setIncludeFontPadding(false);

		hourOnesView = new NumClockTextView(context);
		hourOnesView.setTextSize(textSize);
		hourOnesView.setIncludeFontPadding(false);
		if (font != null) {
			hourTensView.setTypeface(font, Typeface.NORMAL);
			hourOnesView.setTypeface(font, Typeface.NORMAL);
		}

		LayoutParams ones = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// A space of 20 on a 1080-pixel-wide screen gives 20 * 1080 / 720 = 30 pixels to the left
		// of the ones digit.
		int margin = (int) (space * screenWidth / designWidth);
		ones.gravity = Gravity.CENTER;

		ones.setMargins(margin, 0, 0, 0);

		this.addView(hourTensView);

		this.addView(hourOnesView, ones);

		updateTime();

		requestLayout();
	}

	private void applyTypeface() {
		if (font != null) {
			if (hourTensView != null)
				hourTensView.setTypeface(font, Typeface.NORMAL);
			if (hourOnesView != null)
				hourOnesView.setTypeface(font, Typeface.NORMAL);
		}
	}

	public void setAnchor(double anchorX, double anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		marginPending = true;
		requestLayout();
	}

	public void setSetMargin(boolean v) {
		this.marginPending = v;
	}

	/**
	 * resetState zeroes the spacing first, so the digits built here have no gap until buildViews
	 * runs with a set space.
	 */
	private void initViews() {
		removeAllViews();

		resetState();

		this.setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);

		hourTensView = new NumClockTextView(context);
		hourTensView.setTextColor(textColor);
		hourTensView.setTextSize(textSize);
		hourTensView.setIncludeFontPadding(false);

		hourOnesView = new NumClockTextView(context);
		hourOnesView.setTextColor(textColor);
		hourOnesView.setTextSize(textSize);
		hourOnesView.setIncludeFontPadding(false);
		if (font != null) {
			hourTensView.setTypeface(font);
			hourOnesView.setTypeface(font);
		}

		LayoutParams ones = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		int margin = (int) (space * screenWidth / designWidth);

		ones.gravity = Gravity.CENTER;
		ones.setMargins(margin, 0, 0, 0);

		this.addView(hourTensView);

		this.addView(hourOnesView, ones);
		updateTime();
	}

	private void resetState() {
		typeface = null;
		space = 0.0f;
		marginPending = false;
	}

	/**
	 * Splits the 24-hour value into digits, so 17 gives 1 and 7 and 9 gives 0 and 9. setNumber
	 * gets true when more than 90 seconds passed since the last update, as on the first call or
	 * after screen-on, and false on ordinary minute ticks.
	 */
	private void updateTime() {
		calendar = Calendar.getInstance(TimeZone.getDefault());

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		calendar.get(Calendar.MINUTE);
		int h1 = hour / 10;
		int h0 = hour - (h1 * 10);

		if (System.currentTimeMillis() - lastUpdateTime > 90000) {
			hourTensView.setNumber(h1, true);
			hourOnesView.setNumber(h0, true);
		} else {
			hourTensView.setNumber(h1, false);
			hourOnesView.setNumber(h0, false);
		}
		lastUpdateTime = System.currentTimeMillis();

	}

	/**
	 * The receiver and layout listener added here are removed in onDetachedFromWindow, so the two
	 * methods must stay paired.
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

		// The default normal typeface replaces the stored font, so a later buildViews uses it
		// unless setFont is called again.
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
				marginPending = false;
			} else {
				hourTensView.setTextColor(textColor);
				hourOnesView.setTextColor(textColor);
				setVisibility(View.VISIBLE);
			}
		}

	};

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Applies margins with the new size as soon as it changes but leaves the flag set, so the
		// layout listener repeats the placement.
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

}
