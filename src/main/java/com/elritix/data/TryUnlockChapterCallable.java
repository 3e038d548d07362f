package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.ChapterDetailModel;

import app.framework.common.ads.AdsLambdas;
import app.framework.common.ui.bookdetail.BookDetailResultLambdas;
import app.framework.common.ui.profile.ProfileLambdas;
import app.model.ChapterUnlockResult;

import java.util.concurrent.Callable;

import mapping.ModelMapping;
import reactive.SearchSingle;

/**
 * Resolves a chapter as a ChapterUnlockResult, using the cache or the network when call() runs.
 */
public final class TryUnlockChapterCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final boolean requireFree;
    public final boolean fromServer;
    public final boolean notifySuccess;

    @Override
    public final Object call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        boolean requireFree = this.requireFree;
        boolean fromServer = this.fromServer;
        boolean notifySuccess = this.notifySuccess;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        ChapterDetailModel model = repository.store.cache.getChapterDetail(bookId, chapterId);
        BookDataRepository$tryUnlockChapter$1$handleSuccess$1 handleSuccess = new BookDataRepository$tryUnlockChapter$1$handleSuccess$1(notifySuccess,
                repository, bookId);
        SearchSingle result;
        // Same cache rule as the chapter detail lookup: the cache is skipped if the model is
        // missing, or if requireFree is set and the status is 1.
        if (model != null && (!requireFree || model.status != 1)) {
            if (model.content == null) {
                // Cached but without content. handleSuccess runs before mapping. There is no error
                // fallback, so a failed request reaches the subscriber.
                SearchSingle request = repository.store.remote.fetchChapterDetail(bookId, chapterId, fromServer).doOnSuccess(new ProfileLambdas(handleSuccess, 21));
                BookDataRepository$tryUnlockChapter$1$2 toResult = BookDataRepository$tryUnlockChapter$1$2.INSTANCE;
                result = request.map(new AdsLambdas(toResult, 15));
            } else {
                // Content is already cached, so the chapter counts as unlocked
                result = SearchSingle.just(new ChapterUnlockResult(true, 0, "", ModelMapping.toChapterDetail(model), null, false, 0, null));
            }
        } else {
            // No usable cache entry. handleSuccess runs only on success, before the response is
            // mapped to a result.
            SearchSingle request = repository.store.remote.fetchChapterDetail(bookId, chapterId, fromServer).doOnSuccess(new UnlockLambdas(handleSuccess, 2));
            BookDataRepository$tryUnlockChapter$1$1 toResult = BookDataRepository$tryUnlockChapter$1$1.INSTANCE;
            result = request.map(new BookDetailResultLambdas(toResult, 4));
        }
        return result;
    }

    public TryUnlockChapterCallable(BookDataRepository repository, int bookId, int chapterId, boolean requireFree, boolean fromServer, boolean notifySuccess) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.requireFree = requireFree;
        this.fromServer = fromServer;
        this.notifySuccess = notifySuccess;
    }
}
