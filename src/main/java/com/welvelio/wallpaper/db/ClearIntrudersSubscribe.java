package com.welvelio.wallpaper.db;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Defers deleting every intruder row until subscription.
 */
final class ClearIntrudersSubscribe implements ObservableOnSubscribe<Boolean> {
    private final IntruderRepository repository;

    private ClearIntrudersSubscribe(IntruderRepository search) {
        this.repository = search;
    }

    public static ObservableOnSubscribe<Boolean> create(IntruderRepository search) {
        return new ClearIntrudersSubscribe(search);
    }

    /**
     * Emits true once the table is emptied, false on failure.
     */
    @Override public void subscribe(ObservableEmitter<Boolean> observer) {
        repository.removeAllIntruders(observer);
    }
}
