/*
 * Deferred delete of one intruder: when an Observable built from this is subscribed, the
 * repository deletes the given entity and emits whether the delete succeeded, then completes.
 */
package com.welvelio.wallpaper.db;

import com.welvelio.wallpaper.model.bean.IntruderEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class DeleteIntruderSubscribe implements ObservableOnSubscribe<Boolean> {
    private final IntruderRepository repository;
    private final IntruderEntity entity;

    private DeleteIntruderSubscribe(IntruderRepository repository, IntruderEntity entity) {
        this.repository = repository;
        this.entity = entity;
    }

    public static ObservableOnSubscribe<Boolean> create(IntruderRepository repository, IntruderEntity entity) {
        return new DeleteIntruderSubscribe(repository, entity);
    }

    @Override public void subscribe(ObservableEmitter<Boolean> observer) {

        // The entity is fixed at creation, so each subscription deletes the same row again.
        repository.removeIntruder(entity, observer);
    }
}
