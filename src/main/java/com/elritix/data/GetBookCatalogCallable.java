package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.ExceptionTransforms;
import com.elritix.data.network.model.SimpleChapterModel;

import app.framework.common.ui.bookdetail.BookDetailLambdas;
import app.framework.common.ui.home.HomeLambdas;
import app.framework.common.ui.reader.dialog.comment.CommentLambdas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import mapping.ModelMapping;
import reactive.SearchSingle;

/**
 * Loads a book's catalog from the cache unless forceRemote is set or the cache is empty.
 */
public final class GetBookCatalogCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;
    public final boolean forceRemote;

    @Override
    public final Object call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        boolean forceRemote = this.forceRemote;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        List cached = repository.store.cache.getCatalog(bookId);
        // A missing cache entry is treated as an empty list, so the checks below and the fallback
        // never receive null.
        if (cached == null) {
            cached = EmptyList.INSTANCE;
        }
        SearchSingle result;
        // An empty cache counts as a miss, so a book with no cached chapters always goes to the
        // network.
        if (!forceRemote && !cached.isEmpty()) {
            // Presizes the list to the cached size. For example, 120 cached chapters give a
            // capacity of 120.
            ArrayList chapters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cached, 10));
            Iterator iterator = cached.iterator();
            while (iterator.hasNext()) {
                chapters.add(ModelMapping.toChapter((SimpleChapterModel) iterator.next(), bookId));
            }
            result = SearchSingle.just(chapters);
        } else {
            SearchSingle request = repository.store.remote.api.getBookCatalog(bookId, 0, null);
            ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
            SearchSingle transformed = request.compose(ExceptionTransforms.INSTANCE);
            BookDataRepository$getBookCatalog$1$1 saveCatalog = new BookDataRepository$getBookCatalog$1$1(repository, bookId);
            // The catalog is saved only on success and before mapping, so a failed request writes
            // nothing.
            SearchSingle saved = transformed.doOnSuccess(new CommentLambdas(saveCatalog, 10));
            BookDataRepository$getBookCatalog$1$2 mapCatalog = new BookDataRepository$getBookCatalog$1$2(bookId);
            SearchSingle mapped = saved.map(new BookDetailLambdas(mapCatalog, 20));
            // On error fall back to the cached catalog
            BookDataRepository$getBookCatalog$1$3 fallback = new BookDataRepository$getBookCatalog$1$3(cached, bookId);
            // The fallback gets the list read before the request, which may be empty.
            result = mapped.onErrorReturn(new HomeLambdas(fallback, 16));
        }
        return result;
    }

    public GetBookCatalogCallable(BookDataRepository repository, int bookId, boolean forceRemote) {
        this.repository = repository;
        this.bookId = bookId;
        this.forceRemote = forceRemote;
    }
}
