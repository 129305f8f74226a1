/*
 * Deferred wipe of the intruder table: nothing runs until an Observable built from this is
 * subscribed, and then the repository deletes every row and emits whether it succeeded.
 */
package com.welvelio.wallpaper.db;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ClearIntrudersSubscribe implements ObservableOnSubscribe<Boolean> {
    private final IntruderRepository repository;

    private ClearIntrudersSubscribe(IntruderRepository repository) {
        this.repository = repository;
    }

    public static ObservableOnSubscribe<Boolean> create(IntruderRepository repository) {
        return new ClearIntrudersSubscribe(repository);
    }

    @Override public void subscribe(ObservableEmitter<Boolean> observer) {
        // Runs on whatever thread the subscription happens on.
        repository.removeAllIntruders(observer);
    }
}
