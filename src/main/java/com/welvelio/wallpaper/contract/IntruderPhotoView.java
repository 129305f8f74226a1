package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.model.bean.IntruderEntity;

import java.util.ArrayList;

/**
 * Photo pager for intruder entries that can delete the photo shown.
 */
public interface IntruderPhotoView extends ContextProvider {


    /**
     * show the intruder at this position
     */
    void showIntruderAt(int position);


    /**
     * set new data
     */
    void showIntruders(ArrayList<IntruderEntity> entities);

    /**
     * show loading view
     */
    void showLoading();

    /**
     * the intruder at this position was deleted
     */
    void onIntruderDeleted(int position);

    /**
     * show error when the delete fails
     */
    void showDeleteError();
}
