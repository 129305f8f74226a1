package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.contract.ContextProvider;

/**
 * A presenter for a view that provides a Context; everything it needs comes from BasePresenter.
 */
public class ContextPresenter<T extends ContextProvider> extends BasePresenter<T> {
}
