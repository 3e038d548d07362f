package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/**
 * Adds the count stored under index 0 to the count for startIndex and submits the sum. An empty
 * result becomes an error unless allowEmpty is set.
 */
public final class ChapterRangeCallable implements Callable {
    public final BookDataRepository repository;
    public final int startIndex;
    public final int bookId;
    public final boolean allowEmpty;

    @Override
    public final Object call() {
        BookDataRepository repository = this.repository;
        int startIndex = this.startIndex;
        int bookId = this.bookId;
        boolean allowEmpty = this.allowEmpty;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        app.bookdata.CommentDao localChapter = repository.providers.local.dataSource.database.commentDao();
        qa.ReadingStatistic statistic = localChapter.query(0, bookId);
        // A missing row under index 0 counts as 0.
        int localChapterCount = statistic != null ? statistic.count : 0;
        qa.ReadingStatistic statistic2 = localChapter.query(startIndex, bookId);
        // A missing row for startIndex is replaced by a new in-memory statistic, so the sum can
        // still be formed.
        if (statistic2 == null) {
            statistic2 = new qa.ReadingStatistic(bookId, startIndex, 12);
        }
        // Add the count stored under index 0 to the one for this index
        int total = qa.ReadingStatistic.copy(statistic2, 0, statistic2.count + localChapterCount, 7).count;
        // Example: index 0 holds 5 and startIndex holds 3, so 8 is submitted. With startIndex 0
        // the same row is read twice, giving 10. A total of 0 or less with allowEmpty false yields
        // NoSuchElementException instead of a request.
        return total <= 0 && !allowEmpty ? kc.SearchSingle.error(new NoSuchElementException()) : repository.providers.remote.api.submitCount(total);
    }

    public ChapterRangeCallable(BookDataRepository repository, int startIndex, int bookId, boolean allowEmpty) {
        this.repository = repository;
        this.startIndex = startIndex;
        this.bookId = bookId;
        this.allowEmpty = allowEmpty;
    }
}
