/*
 * Deferred load of every stored intruder: when an Observable built from this is subscribed, the
 * repository queries all rows, newest first, and emits them as one list.
 */
package com.welvelio.wallpaper.db;

import com.welvelio.wallpaper.model.bean.IntruderEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

final class LoadIntrudersSubscribe implements ObservableOnSubscribe<List<IntruderEntity>> {
        private final IntruderRepository repository;

private LoadIntrudersSubscribe(IntruderRepository repository) {
        this.repository = repository;
        }

public static ObservableOnSubscribe<List<IntruderEntity>> create(IntruderRepository repository) {
        return new LoadIntrudersSubscribe(repository);
        }

@Override public void subscribe(ObservableEmitter<List<IntruderEntity>> observer) {

        // Each new subscription runs the query again, so it sees current data.
        repository.queryIntruders(observer);
        }
        }
