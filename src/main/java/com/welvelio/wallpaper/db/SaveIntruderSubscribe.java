/*
 * Deferred insert-or-replace of one intruder: when an Observable built from this is subscribed,
 * the repository writes the entity and emits whether a row id came back.
 */
package com.welvelio.wallpaper.db;

import com.welvelio.wallpaper.model.bean.IntruderEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class SaveIntruderSubscribe implements ObservableOnSubscribe<Boolean> {
    private final IntruderRepository repository;
    private final IntruderEntity entity;

    private SaveIntruderSubscribe(IntruderRepository repository, IntruderEntity entity) {
        this.repository = repository;
        this.entity = entity;
    }

    public static ObservableOnSubscribe<Boolean> create(IntruderRepository repository, IntruderEntity entity) {
        return new SaveIntruderSubscribe(repository, entity);
    }

    @Override public void subscribe(ObservableEmitter<Boolean> observer) {

        // Subscribing twice writes the same entity twice, the second time replacing the first.
        repository.insertIntruder(entity,observer);
    }
}
