package com.crazysunj.cardslideview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CardSlideView's CardViewPager (not served): a ViewPager of cards built by a
 * {@link CardHandler}. With the layout attribute card_loop="true" it pages round endlessly: the
 * page count is Integer.MAX_VALUE, page p shows item p % size, and it starts at a page in the
 * middle that shows item 0. Page positions passed to page listeners are those raw pages.
 */
public class CardViewPager extends ViewPager {

    public static final int MODE_CARD = 0;
    public static final int MODE_NORMAL = 1;

    private final boolean isLoop;

    public CardViewPager(Context context) {
        this(context, null);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        isLoop = readLoop(attrs);
    }

    /** Reads card_loop by name from the layout; the default, as in the library, is no loop. */
    private static boolean readLoop(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("card_loop".equals(attrs.getAttributeName(i))) {
                    return attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        return false;
    }

    /**
     * Shows one card per item, built by the handler in card mode. The cards are plain views
     * rather than fragments, so the fragment manager is not used.
     */
    public <T extends Serializable> void bind(FragmentManager fm, CardHandler<T> handler, List<T> data) {
        CardPagerAdapter<T> adapter = new CardPagerAdapter<>(handler, data == null ? new ArrayList<T>() : data);
        setAdapter(adapter);
        if (isLoop && adapter.getRealCount() > 0) {
            int size = adapter.getRealCount();
            setCurrentItem(Integer.MAX_VALUE / size / 2 * size, false);
        }
    }

    private class CardPagerAdapter<T> extends PagerAdapter {

        private final CardHandler<T> handler;
        private final List<T> data;

        CardPagerAdapter(CardHandler<T> handler, List<T> data) {
            this.handler = handler;
            this.data = new ArrayList<>(data);
        }

        int getRealCount() {
            return data.size();
        }

        @Override
        public int getCount() {
            int size = data.size();
            return size == 0 ? 0 : (isLoop ? Integer.MAX_VALUE : size);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % data.size();
            View card = handler.onBind(container.getContext(), data.get(index), index, MODE_CARD);
            container.addView(card);
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
