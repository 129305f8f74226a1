/*
 * Deferred lookup of the latest intruder recorded for a package name: the query runs on each
 * subscription and emits what the repository finds, then completes.
 */
package com.welvelio.wallpaper.db;

import com.welvelio.wallpaper.model.bean.IntruderEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class FindIntruderSubscribe implements ObservableOnSubscribe<IntruderEntity> {
        private final IntruderRepository repository;
        private final String key;

private FindIntruderSubscribe(IntruderRepository repository, String packageName) {
        this.repository = repository;
        this.key = packageName;
        }

public static ObservableOnSubscribe<IntruderEntity> create(IntruderRepository repository, String packageName) {
        return new FindIntruderSubscribe(repository, packageName);
        }

@Override public void subscribe(ObservableEmitter<IntruderEntity> observer) {
       // The key is the package name given to create and is matched exactly.
       repository.queryIntruder(key,observer);

        }
        }
