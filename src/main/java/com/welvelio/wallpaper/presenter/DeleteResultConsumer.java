package com.welvelio.wallpaper.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless shared consumer. Each item is cast to Boolean, so a non-Boolean item throws
 * ClassCastException.
 */
final class DeleteResultConsumer implements Consumer {
    private static final DeleteResultConsumer INSTANCE = new DeleteResultConsumer();

    private DeleteResultConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        IntruderPresenter.onDeleted((Boolean) o);
    }
}
