/*
 * RxJava Action that empties the store's cache and then saves bookId as the latest book. The user
 * is the one current at the moment run executes, not when the Action is built.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class ClearCacheAndSetRunnable implements Action {
    public final BookDataRepository repository;
    public final int bookId;

    @Override
    public final void run() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // The clear runs first, so if clearCache throws, the latest book is never saved.
        repository.getStore().clearCache();
        AppStore store = repository.getStore();
        store.getLocal().saveLatestBook(store.currentUserId(), bookId);
    }

    public ClearCacheAndSetRunnable(BookDataRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }
}
