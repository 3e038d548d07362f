package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;


import java.util.concurrent.Callable;

import app.model.Book;
import com.elritix.data.network.model.BookModel;
import io.reactivex.Single;
import mapper.BookMappersKt;

/**
 * Same flow as the book lookup, applied to the shelf repository: the stored book is used while
 * fresh, and otherwise the book is fetched.
 */
public final class GetShelfBookCallable implements Callable<Single<Book>> {
    public final BookShelfDataRepository repository;
    public final int bookId;
    public final boolean forceRefresh;

    @Override
    public final Single<Book> call() {
        BookShelfDataRepository repository = this.repository;
        int bookId = this.bookId;
        boolean forceRefresh = this.forceRefresh;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        entity.Book book = repository.getContext().getLocal().getDatabase().bookDao().findBook(bookId);
        // createTime (when the book was cached) is in seconds and is multiplied by 1000L into
        // milliseconds. For example, 500 becomes 500,000 ms. An age equal to cacheExpiryMillis is
        // still accepted.
        Single<Book> result;
        // Use the stored book while it is fresh enough and not flagged for refresh
        if (book != null && System.currentTimeMillis() - book.createTime * 1000L <= repository.getCacheExpiryMillis() && !forceRefresh && !book.bookUpdateState) {
            result = Single.just(book).map(BookMappersKt::toBook);
        } else {
            Single<BookModel> request = repository.getContext().getRemote().getApi().getBook(bookId);
            Single<BookModel> transformed = request.compose(ExceptionTransform.INSTANCE.single());
            // The save runs in map, so an exception thrown during it falls through to the
            // fallback.
            GetBookBookModelCallback saveBook = new GetBookBookModelCallback(repository);
            Single<entity.Book> saved = transformed.map(saveBook::invoke);
            // book is null when the database had no entry; then the error goes on.
            Single<entity.Book> recovered = saved.onErrorResumeNext(e -> book != null ? Single.just(book) : Single.error(e));
            result = recovered.map(BookMappersKt::toBook);
        }
        return result;
    }

    public GetShelfBookCallable(BookShelfDataRepository repository, int bookId, boolean forceRefresh) {
        this.repository = repository;
        this.bookId = bookId;
        this.forceRefresh = forceRefresh;
    }
}
