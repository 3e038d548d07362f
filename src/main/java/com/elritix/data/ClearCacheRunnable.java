package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import functions.Runnable;

/**
 * Clears the repository store's cache when run, on whichever thread runs it.
 */
public final class ClearCacheRunnable implements Runnable {
    public final BookDataRepository repository;

    @Override
    public final void run() {
        BookDataRepository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.store.clearCache();
    }

    public ClearCacheRunnable(BookDataRepository repository) {
        this.repository = repository;
    }
}
