package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.model.bean.IntruderEntity;

import java.util.ArrayList;

/**
 * List screen for intruder entries that can remove single rows by position.
 */
public interface IntruderListView extends ContextProvider {


    /**
     * remove an intruder
     */
    void removeItem(int position);


    /**
     * set new data
     */
    void showIntruders(ArrayList<IntruderEntity> entities);

    /**
     * show empty view
     */
    void showEmpty();

    /**
     * show error when load data error
     */
    void showError(int status);

    /**
     * hide loading view
     */
    void hideLoading();
}
