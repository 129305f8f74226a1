/*
 * ObservableOnSubscribe that, on each subscription, hands the emitter to
 * IntruderListPresenter.deleteIntruderFiles. That method deletes the files, emits one value and
 * completes. deleteIntruders uses this class as the middle stage of its chain.
 */
package com.welvelio.wallpaper.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class IntruderDeleteOnSubscribe implements ObservableOnSubscribe {
    private final IntruderListPresenter presenter;

    private IntruderDeleteOnSubscribe(IntruderListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ObservableOnSubscribe create(IntruderListPresenter presenter) {
        return new IntruderDeleteOnSubscribe(presenter);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        presenter.deleteIntruderFiles(observableEmitter);
    }
}
