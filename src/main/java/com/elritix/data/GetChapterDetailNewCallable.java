/*
 * Builds a Single for one chapter's detail as a ChapterLink, deferred until call. A cached
 * ChapterDetailModel is usable when requireFree is false or its status is not 1. A usable model
 * with content is mapped directly. One without content triggers a fetch, with the cached model as
 * fallback. With no usable model, the chapter is fetched and any error reaches the subscriber.
 * Every fetch runs ChapterDetailNewSuccessHandler before mapping.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.commentcache.CacheClient;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailNewModel;

import app.model.ChapterLink;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import mapping.ModelMapping;

public final class GetChapterDetailNewCallable implements Callable<Single<ChapterLink>> {
    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final boolean requireFree;
    /**
     * The constructor always sets this to false, so every request from this class passes false to
     * getChapterNew.
     */
    public final boolean fromServer;
    public final boolean notifySuccess;

    @Override
    public final Single<ChapterLink> call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        boolean requireFree = this.requireFree;
        boolean fromServer = this.fromServer;
        boolean notifySuccess = this.notifySuccess;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        ChapterDetailModel model = ((CacheClient) repository.getStore().getCache().getA()).getChapterDetail(bookId, chapterId);
        // It is built on every call but invoked only when a request succeeds.
        ChapterDetailNewSuccessHandler handleSuccess = new ChapterDetailNewSuccessHandler(notifySuccess,
                repository, bookId);
        Single<ChapterLink> result;
        // With requireFree set, a cached model with status 1 is ignored and the remote branch
        // runs.
        if (model != null && (!requireFree || model.getStatus() != 1)) {
            if (model.getContent() == null) {
                // Cached chapter has no content yet: fetch it, falling back to the cached model on error
                Single<ChapterDetailNewModel> request = repository.getStore().getRemote().getChapterNew(bookId, chapterId, fromServer);
                Single<ChapterDetailNewModel> withSuccess = request.doOnSuccess(handleSuccess::invoke);
                // onErrorReturnItem covers a failed request, a throwing success handler and a null
                // from getChapter, which map rejects. The fallback model has no content.
                Single<ChapterDetailModel> mapped = withSuccess.map(ChapterDetailNewModel::getChapter).onErrorReturnItem(model);
                result = mapped.map(ModelMapping::toChapterDetail);
            } else {
                result = Single.just(model).map(ModelMapping::toChapterDetail);
            }
        } else {
            Single<ChapterDetailNewModel> request = repository.getStore().getRemote().getChapterNew(bookId, chapterId, fromServer);
            Single<ChapterDetailNewModel> withSuccess = request.doOnSuccess(handleSuccess::invoke);
            // There is no fallback in this branch: any error, including a null chapter, ends the
            // Single in error.
            Single<ChapterDetailModel> mapped = withSuccess.map(ChapterDetailNewModel::getChapter);
            result = mapped.map(ModelMapping::toChapterDetail);
        }
        return result;
    }

    public GetChapterDetailNewCallable(BookDataRepository repository, int bookId, int chapterId, boolean requireFree, boolean notifySuccess) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.requireFree = requireFree;
        this.fromServer = false;
        this.notifySuccess = notifySuccess;
    }
}
