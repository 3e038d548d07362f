/*
 * Builds a Single for one book, deferred until call. A stored book is mapped straight to the app
 * model when it is recent enough, not forced and not flagged by bookUpdateState. Otherwise the
 * book is fetched, passed through ExceptionTransform, saved with updateShelfBook and then mapped.
 * On any error the stored entity is used instead.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;

import java.util.concurrent.Callable;

import entity.Book;
import io.reactivex.Single;
import mapper.BookMappersKt;

public final class GetBookCallable implements Callable<Single<app.model.Book>> {
    public final BookDataRepository repository;
    public final int bookId;
    public final boolean forceRefresh;

    @Override
    public final Single<app.model.Book> call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        boolean forceRefresh = this.forceRefresh;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // findBook may return null, which forces the remote branch. createTime is in seconds and
        // is multiplied by 1000L into milliseconds, which keeps the product in long arithmetic.
        // For example, 500 becomes 500,000 ms, and an age exactly equal to getCacheDuration still
        // uses the stored book.
        Book book = repository.getStore().getLocal().getDatabase().bookDao().findBook(bookId);
        Single<app.model.Book> result;
        // Use the stored book while it is fresh enough and not flagged for refresh
        if (book != null && System.currentTimeMillis() - book.createTime * 1000L <= repository.getCacheDuration() && !forceRefresh && !book.bookUpdateState) {
            Single<Book> cachedBook = Single.just(book);
            result = cachedBook.map(BookMappersKt::toBook);
        } else {
            Single<com.elritix.data.network.model.BookModel> request = repository.getStore().getRemote().getApi().getBook(bookId);
            Single<com.elritix.data.network.model.BookModel> transformed = request.compose(ExceptionTransform.INSTANCE.single());
            // The conversion and the save both run inside map, so a failure in either one also
            // reaches the onErrorResumeNext fallback.
            Single<Book> saved = transformed.map(model -> repository.getStore().getLocal().updateShelfBook(BookMappersKt.toBookEntity(model)));
            // The fallback is the stored entity; when findBook found nothing the error goes on.
            Single<Book> recovered = saved.onErrorResumeNext(error -> book != null ? Single.just(book) : Single.error(error));
            result = recovered.map(BookMappersKt::toBook);
        }
        return result;
    }

    public GetBookCallable(BookDataRepository repository, int bookId, boolean forceRefresh) {
        this.repository = repository;
        this.bookId = bookId;
        this.forceRefresh = forceRefresh;
    }
}
