/*
 * Builds a row of equal-width icon-and-title tabs whose taps switch the shown fragment; unlike
 * FlycoTabLayout, which also draws an indicator, an underline and dividers and can show message
 * badges, this stub draws only the tabs.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout's CommonTabLayout (not served): a row of equal-width tabs, each an
 * icon above a title. Tapping a tab selects it and shows its fragment in the container (the
 * others are hidden), then tells the listener. The title colours come from the layout's
 * tl_textSelectColor / tl_textUnselectColor when the app declares those attributes.
 */
public class CommonTabLayout extends FrameLayout {

    private final LinearLayout tabsContainer;
    private final int textSelectColor;
    private final int textUnselectColor;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only these two colours are read from the layout, by name through getIdentifier; other
        // attributes the library applies, such as tl_textsize or tl_iconVisible, are ignored, so
        // the title stays at 13sp with its icon above.
        textSelectColor = readColor(context, attrs, "tl_textSelectColor", Color.parseColor("#ffffff"));
        textUnselectColor = readColor(context, attrs, "tl_textUnselectColor", Color.parseColor("#AAffffff"));
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the tabs and adds every fragment to the container (hidden), then shows the first.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction().add(containerViewId, fragment).hide(fragment).commit();
        }
        setTabData(tabEntitys);
        showFragment(currentTab);
    }

    /**
     * An empty list just leaves the row without tabs here, while the library's setTabData throws
     * IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            tabsContainer.addView(createTab(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects the tab and shows its fragment; the listener is not told. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection(currentTab);
        showFragment(currentTab);
    }

    private View createTab(final int position) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        tab.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setText(tabEntities.get(position).getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            CustomTabEntity entity = tabEntities.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setSelected(selected);
        }
    }

    private void showFragment(int index) {
        if (fragmentManager == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
    }

    /** Reads a colour attribute by its FlycoTabLayout name, when the app declares it. */
    static int readColor(Context context, AttributeSet attrs, String name, int defaultColor) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || attrId == 0) {
            return defaultColor;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        int color = a.getColor(0, defaultColor);
        a.recycle();
        return color;
    }
}
