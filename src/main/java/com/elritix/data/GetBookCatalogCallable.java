/*
 * Builds a Single for a book's chapter list, deferred until call. The catalog is read from the
 * CacheClient first, and a non-empty copy is mapped and returned unless forceRemote is set.
 * Otherwise the catalog is requested and stored back in the cache on success. Every list is mapped
 * with ModelMapping.toChapter, and each chapter is tagged with bookId.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.data.commentcache.CacheClient;
import com.elritix.data.network.model.SimpleChapterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.Chapter;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import mapping.ModelMapping;

public final class GetBookCatalogCallable implements Callable<Single<List<Chapter>>> {
    public final BookDataRepository repository;
    public final int bookId;
    public final boolean forceRemote;

    private static List<Chapter> toChapters(List<SimpleChapterModel> models, int bookId) {
        // For a List, collectionSizeOrDefault gives its size, so the ArrayList is sized once for
        // all the models.
        ArrayList<Chapter> chapters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (SimpleChapterModel model : models) {
            chapters.add(ModelMapping.toChapter(model, bookId));
        }
        return chapters;
    }

    @Override
    public final Single<List<Chapter>> call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        boolean forceRemote = this.forceRemote;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // getA is cast to CacheClient. Any other object there fails with ClassCastException before
        // a Single is built.
        CacheClient cache = (CacheClient) repository.getStore().getCache().getA();
        List<SimpleChapterModel> read = cache.getCatalog(bookId);
        // A null read becomes an empty list, so a missing catalog and an empty one both lead to
        // the remote request.
        List<SimpleChapterModel> cached = read != null ? read : new ArrayList<>();
        Single<List<Chapter>> result;
        if (!forceRemote && !cached.isEmpty()) {
            result = Single.just(toChapters(cached, bookId));
        } else {
            Single<List<SimpleChapterModel>> request = repository.getStore().getRemote().getApi().getBookCatalog(bookId, 0, null);
            Single<List<SimpleChapterModel>> transformed = request.compose(ExceptionTransform.INSTANCE.single());
            // The cache keeps the raw models. They are saved before mapping and only when the
            // request succeeds.
            Single<List<SimpleChapterModel>> saved = transformed.doOnSuccess(list -> cache.saveCatalog(bookId, list));
            // The onErrorReturn below sits after this map. Failures from the request, from
            // saveCatalog or from mapping therefore all end as the fallback list instead of an
            // error.
            Single<List<Chapter>> mapped = saved.map(list -> toChapters(list, bookId));
            // On error fall back to the cached catalog
            // The fallback gets the list read before the request, which may be empty.
            result = mapped.onErrorReturn(error -> toChapters(cached, bookId));
        }
        return result;
    }

    public GetBookCatalogCallable(BookDataRepository repository, int bookId, boolean forceRemote) {
        this.repository = repository;
        this.bookId = bookId;
        this.forceRemote = forceRemote;
    }
}
