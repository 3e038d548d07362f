/*
 * RxJava Action that clears the repository store's cache each time it runs, reaching the store
 * through getStore at that moment.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class ClearCacheRunnable implements Action {
    public final BookDataRepository repository;

    @Override
    public final void run() {
        BookDataRepository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.getStore().clearCache();
    }

    public ClearCacheRunnable(BookDataRepository repository) {
        this.repository = repository;
    }
}
