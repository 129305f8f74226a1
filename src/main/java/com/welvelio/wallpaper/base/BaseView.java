/*
 * View contract that presenters call to report that loading finished or failed.
 */
package com.welvelio.wallpaper.base;

public interface BaseView {

    void finishLoading();

    void showLoadError();
}
