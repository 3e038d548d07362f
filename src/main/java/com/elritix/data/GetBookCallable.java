package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.ExceptionTransforms;

import app.framework.common.ads.AdsLambdas;
import app.framework.common.ads.AdsMapLambdas;

import java.util.concurrent.Callable;

import entity.BookEntity;
import reactive.SearchSingle;

/**
 * Loads a book from the database while it is fresh, and otherwise from the network.
 */
public final class GetBookCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;
    public final boolean forceRefresh;

    @Override
    public final Object call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        boolean forceRefresh = this.forceRefresh;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        BookEntity book = repository.store.local.databaseProvider.database.bookDao().findBook(bookId);
        // cacheTime is in seconds and is scaled to milliseconds in long arithmetic. For example, a
        // cacheTime of 1000 becomes 1,000,000 ms. The check uses <=, so an age equal to
        // cacheDuration still counts as fresh.
        SearchSingle result;
        // Use the stored book while it is fresh enough and not flagged for refresh
        if (book != null && System.currentTimeMillis() - book.cacheTime * 1000L <= repository.cacheDuration && !forceRefresh && !book.needsRefresh) {
            SearchSingle cachedBook = SearchSingle.just(book);
            BookDataRepository$getBook$1$4 toBook = BookDataRepository$getBook$1$4.INSTANCE;
            result = cachedBook.map(new ShelfModelMapper(toBook, 5));
        } else {
            SearchSingle request = repository.store.remote.api.getBook(bookId);
            ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
            SearchSingle transformed = request.compose(ExceptionTransforms.INSTANCE);
            BookDataRepository$getBook$1$1 saveBook = new BookDataRepository$getBook$1$1(repository);
            // Saving runs inside map, so an exception thrown while saving is also handled by
            // onErrorReturn below.
            SearchSingle saved = transformed.map(new AdsMapLambdas(saveBook, 13));
            // The fallback receives the stored entity, which is null when findBook found nothing.
            BookDataRepository$getBook$1$2 fallback = new BookDataRepository$getBook$1$2(book);
            SearchSingle recovered = saved.onErrorReturn(new AdsLambdas(fallback, 14));
            BookDataRepository$getBook$1$3 toBook = BookDataRepository$getBook$1$3.INSTANCE;
            result = recovered.map(new BookLambdas(toBook, 3));
        }
        return result;
    }

    public GetBookCallable(BookDataRepository repository, int bookId, boolean forceRefresh) {
        this.repository = repository;
        this.bookId = bookId;
        this.forceRefresh = forceRefresh;
    }
}
