/*
 * Builds a Single with the unlock result of one chapter, deferred until call. A cached
 * ChapterDetailModel is usable when requireFree is false or its status is not 1. A usable model
 * with content gives a fixed result without a request. Otherwise the chapter is fetched through
 * getChapterNew, ChapterDetailNewSuccessHandler runs on success, and the response is mapped with
 * ModelMapping.toUnlockResult.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.commentcache.CacheClient;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailNewModel;

import app.model.ChapterUnlockResult;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import mapping.ModelMapping;

public final class TryUnlockChapterCallable implements Callable<Single<ChapterUnlockResult>> {
    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final boolean requireFree;
    public final boolean fromServer;
    public final boolean notifySuccess;

    @Override
    public final Single<ChapterUnlockResult> call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        boolean requireFree = this.requireFree;
        boolean fromServer = this.fromServer;
        boolean notifySuccess = this.notifySuccess;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // getA is cast to CacheClient, and the cached model may be null, which sends the call to
        // the remote branch.
        ChapterDetailModel model = ((CacheClient) repository.getStore().getCache().getA()).getChapterDetail(bookId, chapterId);
        ChapterDetailNewSuccessHandler handleSuccess = new ChapterDetailNewSuccessHandler(notifySuccess,
                repository, bookId);
        Single<ChapterUnlockResult> result;
        // With requireFree set, a cached model with status 1 is skipped and the remote branch
        // runs.
        if (model != null && (!requireFree || model.getStatus() != 1)) {
            if (model.getContent() == null) {
                Single<ChapterDetailNewModel> request = repository.getStore().getRemote().getChapterNew(bookId, chapterId, fromServer).doOnSuccess(handleSuccess::invoke);
                // There is no fallback to the cached model here. A failed request, a throwing
                // success handler or a failing mapping ends the Single in error.
                result = request.map(ModelMapping::toUnlockResult);
            } else {
                // Content is already cached, so the chapter counts as unlocked
                result = Single.just(new ChapterUnlockResult(true, 0, "", ModelMapping.toChapterDetail(model), null, false, 0, null));
            }
        } else {
            // This is the same request as in the no-content branch. It runs when there is no
            // usable cached model, and its errors also reach the subscriber.
            Single<ChapterDetailNewModel> request = repository.getStore().getRemote().getChapterNew(bookId, chapterId, fromServer).doOnSuccess(handleSuccess::invoke);
            result = request.map(ModelMapping::toUnlockResult);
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
