/*
 * An RxJava Action that, when run, invalidates the repository's providers and then saves the given
 * id array through the local store, under the current user and the given group id.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

public final class BookIdsUpdateAction implements io.reactivex.functions.Action {
    public final BookDataRepository repository;
    public final int groupId;
    public final int[] ids;

    @Override
    public final void run() {
        BookDataRepository repository = this.repository;
        int groupId = this.groupId;
        int[] ids = this.ids;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(ids, "$ids");
        // Invalidation runs first, and the user id used for the save is read only afterwards.
        repository.getProviders().invalidate();
        AppStore providers2 = repository.getProviders();
        providers2.getLocal().saveIds(providers2.userId(), groupId, ids);
    }

    public BookIdsUpdateAction(BookDataRepository repository, int groupId, int[] ids) {
        this.repository = repository;
        this.groupId = groupId;
        this.ids = ids;
    }
}
