/*
 * Stateless singleton Consumer that casts each emitted value to Boolean and forwards it to
 * IntruderPresenter.onSaved.
 */
package com.welvelio.wallpaper.presenter;

import io.reactivex.functions.Consumer;

final class SaveResultConsumer implements Consumer {
    private static final SaveResultConsumer INSTANCE = new SaveResultConsumer();

    private SaveResultConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        IntruderPresenter.onSaved((Boolean) o);
    }
}
