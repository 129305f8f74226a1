package com.crazysunj.cardslideview;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Stand-in for CardSlideView's CardHandler (not served): builds the view of one card.
 */
public interface CardHandler<T> extends Serializable {

    /**
     * @param position the item's index in the bound list
     * @param mode     {@link CardViewPager#MODE_CARD} or {@link CardViewPager#MODE_NORMAL}
     */
    View onBind(Context context, T data, int position, int mode);
}
