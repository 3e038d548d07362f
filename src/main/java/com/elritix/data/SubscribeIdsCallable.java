package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.database.LocalProvider;

import java.util.concurrent.Callable;

/**
 * Builds the Flowable of subscribe records for one book of the current user. The user id is read
 * from providers each time call runs.
 */
public final class SubscribeIdsCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;

    @Override
    public final Object call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        DataProviders providers = repository.providers;
        LocalProvider local = providers.local;
        int userId = providers.userId();
        kc.Flowable flowable;
        // The branch is chosen once per call. The returned Flowable keeps this source even if a
        // matching record is added or removed later.
        if (local.dataSource.database.subscribeDao().contains(userId, bookId)) {
            DataProviders providers2 = repository.providers;
            LocalProvider local2 = providers2.local;
            int userId2 = providers2.userId();
            kc.Flowable records = local2.dataSource.database.subscribeDao().observe(userId2, bookId);
            BookDataRepository$rxSubscribeIds$1$1 mapper = BookDataRepository$rxSubscribeIds$1$1.INSTANCE;
            flowable = records.map(new app.framework.common.ui.bookdetail.BookDetailMultiAdapter(mapper, 25));
        } else {
            DataProviders providers3 = repository.providers;
            LocalProvider local3 = providers3.local;
            int userId3 = providers3.userId();
            kc.Flowable records = local3.dataSource.database.subscribeDao().observeAll(userId3, bookId);
            BookDataRepository$rxSubscribeIds$1$2 mapper = BookDataRepository$rxSubscribeIds$1$2.INSTANCE;
            // FunctionPredicateAdapter kind 3 casts each mapped item to ChapterPrice, so this
            // mapper must produce one.
            flowable = records.map(new FunctionPredicateAdapter(mapper, 3));
        }
        return flowable;
    }

    public SubscribeIdsCallable(BookDataRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }
}
