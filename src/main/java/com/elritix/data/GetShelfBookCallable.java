package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.ExceptionTransforms;

import app.framework.common.ads.AdsLambdas;
import app.framework.common.ads.AdsMapLambdas;
import app.framework.common.ui.bookdetail.BookDetailResultLambdas;

import java.util.concurrent.Callable;

import entity.BookEntity;
import reactive.SearchSingle;

/**
 * Same flow as the book lookup, applied to the shelf repository: the stored book is used while
 * fresh, and otherwise the book is fetched.
 */
public final class GetShelfBookCallable implements Callable {
    public final BookShelfDataRepository repository;
    public final int bookId;
    public final boolean forceRefresh;

    @Override
    public final Object call() {
        BookShelfDataRepository repository = this.repository;
        int bookId = this.bookId;
        boolean forceRefresh = this.forceRefresh;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        BookEntity book = repository.store.local.databaseProvider.database.bookDao().findBook(bookId);
        // cacheTime is in seconds and is multiplied by 1000L into milliseconds. For example, 500
        // becomes 500,000 ms. An age equal to cacheDuration is still accepted.
        SearchSingle result;
        // Use the stored book while it is fresh enough and not flagged for refresh
        if (book != null && System.currentTimeMillis() - book.cacheTime * 1000L <= repository.cacheDuration && !forceRefresh && !book.needsRefresh) {
            SearchSingle cachedBook = SearchSingle.just(book);
            BookShelfDataRepository$getBook$1$4 toBook = BookShelfDataRepository$getBook$1$4.INSTANCE;
            result = cachedBook.map(new AdsLambdas(toBook, 17));
        } else {
            SearchSingle request = repository.store.remote.api.getBook(bookId);
            ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
            SearchSingle transformed = request.compose(ExceptionTransforms.INSTANCE);
            BookShelfDataRepository$getBook$1$1 saveBook = new BookShelfDataRepository$getBook$1$1(repository);
            // The save runs in map, so an exception thrown during it falls through to
            // onErrorReturn.
            SearchSingle saved = transformed.map(new ShelfBookLambdas(saveBook, 5));
            // book is null when the database had no entry, and the fallback receives it as is.
            BookShelfDataRepository$getBook$1$2 fallback = new BookShelfDataRepository$getBook$1$2(book);
            SearchSingle recovered = saved.onErrorReturn(new BookDetailResultLambdas(fallback, 6));
            BookShelfDataRepository$getBook$1$3 toBook = BookShelfDataRepository$getBook$1$3.INSTANCE;
            result = recovered.map(new AdsMapLambdas(toBook, 16));
        }
        return result;
    }

    public GetShelfBookCallable(BookShelfDataRepository repository, int bookId, boolean forceRefresh) {
        this.repository = repository;
        this.bookId = bookId;
        this.forceRefresh = forceRefresh;
    }
}
