package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.model.bean.IntruderEntity;

import java.util.List;

/**
 * Screen that lists intruder entries and switches between loading, empty, error and no network
 * states.
 */
public interface IntruderView extends ContextProvider {

    /**
     * show the list of intruder
     */
    void showIntruders(List<IntruderEntity> entities);

    /**
     * show empty view if no data
     */
    void showEmpty();

    /**
     * show loading view
     */
    void showLoading();

    /**
     * hide loading view
     */
    void hideLoading();

    /**
     * show error when load data fail
     */
    void showError();

    /**
     * show no network view
     */
    void showNoNetwork();

}
