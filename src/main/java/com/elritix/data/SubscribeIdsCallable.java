/*
 * A Callable that, on each call, builds a Flowable of ChapterPrice for one book and the current
 * user from the local subscribe DAO. It first checks whether the user has an entry for the book,
 * and then observes either that flag or the list of chapter ids.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.database.LocalProvider;

import java.util.concurrent.Callable;

import app.model.ChapterPrice;
import io.reactivex.Flowable;

public final class SubscribeIdsCallable implements Callable<Flowable<ChapterPrice>> {
    public final BookDataRepository repository;
    public final int bookId;

    @Override
    public final Flowable<ChapterPrice> call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        AppStore providers = repository.getProviders();
        LocalProvider local = providers.getLocal();
        int userId = providers.userId();
        Flowable<ChapterPrice> flowable;
        // The branch is chosen once, when call runs; if contains would later give a different
        // answer, the returned stream does not switch branches.
        if (local.getDatabase().subscribeDao().contains(userId, bookId)) {
            // The whole book is subscribed: no chapter ids, the flag only.
            flowable = local.getDatabase().subscribeDao().observe(userId, bookId)
                    .map(entire -> new ChapterPrice(new int[0], entire));
        } else {
            // Here the flag is always false and the ids are the ones observed.
            flowable = local.getDatabase().subscribeDao().observeAll(userId, bookId)
                    .map(ids -> new ChapterPrice(ids, false));
        }
        return flowable;
    }

    public SubscribeIdsCallable(BookDataRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }
}
