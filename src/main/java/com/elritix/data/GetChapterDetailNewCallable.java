package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.ChapterDetailModel;

import app.framework.common.ui.bookdetail.BookDetailLambdas;
import app.framework.common.ui.bookdetail.BookDetailMapLambdas;
import app.framework.common.ui.home.HomeLambdas;
import app.framework.common.ui.reader.dialog.comment.CommentLambdas;

import java.util.concurrent.Callable;

import reactive.SearchSingle;

/**
 * Picks the chapter detail from the cache or the network when call() runs, so the cache is read at
 * that moment and not when the object is built.
 */
public final class GetChapterDetailNewCallable implements Callable {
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
        // handleSuccess is wrapped into doOnSuccess only on network paths, so it never runs when
        // the cached content is returned as is.
        BookDataRepository$getChapterDetailNew$1$handleSuccess$1 handleSuccess = new BookDataRepository$getChapterDetailNew$1$handleSuccess$1(notifySuccess,
                repository, bookId);
        SearchSingle result;
        // A cached model is used only if it exists and, when requireFree is set, its status is not
        // 1; otherwise the chapter is fetched remotely.
        if (model != null && (!requireFree || model.status != 1)) {
            if (model.content == null) {
                // Cached chapter has no content yet: fetch it, falling back to the cached model on error
                SearchSingle request = repository.store.remote.fetchChapterDetail(bookId, chapterId, fromServer);
                BookDataRepository$getChapterDetailNew$1$4 onSuccess = new BookDataRepository$getChapterDetailNew$1$4(handleSuccess);
                SearchSingle withSuccess = request.doOnSuccess(new CommentLambdas(onSuccess, 11));
                BookDataRepository$getChapterDetailNew$1$5 mapDetail = BookDataRepository$getChapterDetailNew$1$5.INSTANCE;
                // The cached model returned on error skips doOnSuccess and mapDetail but still
                // goes through toChapter below, so this branch never emits an error.
                SearchSingle mapped = withSuccess.map(new BookDetailLambdas(mapDetail, 21)).onErrorReturnItem(model);
                BookDataRepository$getChapterDetailNew$1$6 toChapter = BookDataRepository$getChapterDetailNew$1$6.INSTANCE;
                result = mapped.map(new HomeLambdas(toChapter, 17));
            } else {
                // Content is present, so no request is made.
                SearchSingle cached = SearchSingle.just(model);
                BookDataRepository$getChapterDetailNew$1$7 toChapter = BookDataRepository$getChapterDetailNew$1$7.INSTANCE;
                result = cached.map(new BookDetailMapLambdas(toChapter, 26));
            }
        } else {
            SearchSingle request = repository.store.remote.fetchChapterDetail(bookId, chapterId, fromServer);
            BookDataRepository$getChapterDetailNew$1$1 onSuccess = new BookDataRepository$getChapterDetailNew$1$1(handleSuccess);
            SearchSingle withSuccess = request.doOnSuccess(new ChapterDetailLambdas(onSuccess, 3));
            BookDataRepository$getChapterDetailNew$1$2 mapDetail = BookDataRepository$getChapterDetailNew$1$2.INSTANCE;
            // Unlike the branch above, this branch has no error fallback, so a failed request
            // reaches the subscriber.
            SearchSingle mapped = withSuccess.map(new ChapterModelMapper(mapDetail, 5));
            BookDataRepository$getChapterDetailNew$1$3 toChapter = BookDataRepository$getChapterDetailNew$1$3.INSTANCE;
            result = mapped.map(new PushShelfMapper(toChapter, 6));
        }
        return result;
    }

    public GetChapterDetailNewCallable(BookDataRepository repository, int bookId, int chapterId, boolean requireFree, boolean notifySuccess) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.requireFree = requireFree;
        // This constructor always sets fromServer to false.
        this.fromServer = false;
        this.notifySuccess = notifySuccess;
    }
}
