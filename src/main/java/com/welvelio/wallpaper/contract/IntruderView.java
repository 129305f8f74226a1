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
     * show loading view
     */
    void showLoading();

    /**
     * the delete of all intruders has started
     */
    void onDeleteStarted();

    /**
     * all intruders were deleted
     */
    void onIntrudersDeleted();

    /**
     * show error when the delete fails
     */
    void showDeleteError();

    /**
     * show no network view
     */
    void showNoNetwork();

}
