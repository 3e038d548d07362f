package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import app.bookdata.ReadingStatisticDao;
import com.elritix.data.network.model.ReadingReportModel;
import entity.ReadingStatistic;
import io.reactivex.Single;

/**
 * Adds the guest's (user 0) unreported reading seconds of the date to the user's own and submits
 * the sum. An empty result becomes an error unless allowEmpty is set.
 */
public final class ChapterRangeCallable implements Callable<Single<ReadingReportModel>> {
    public final BookDataRepository repository;
    public final int userId;
    public final int date;
    public final boolean allowEmpty;

    @Override
    public final Single<ReadingReportModel> call() {
        BookDataRepository repository = this.repository;
        int userId = this.userId;
        int date = this.date;
        boolean allowEmpty = this.allowEmpty;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        ReadingStatisticDao readingTime = repository.getProviders().getLocal().getDatabase().readingTimeDao();
        ReadingStatistic statistic = readingTime.find(0, date);
        // A missing guest row counts as 0.
        int guestSeconds = statistic != null && userId != 0 ? statistic.pendingTimeSeconds : 0;
        ReadingStatistic statistic2 = readingTime.find(userId, date);
        // A missing row for the user is replaced by a new in-memory statistic, so the sum can
        // still be formed.
        if (statistic2 == null) {
            statistic2 = new ReadingStatistic(date, userId, 0, 0);
        }
        // Add the guest's seconds to the user's own
        int total = statistic2.pendingTimeSeconds + guestSeconds;
        // Example: the guest row holds 5 and the user's 3, so 8 is submitted. With user 0 the
        // guest row is counted once, giving 5. A total of 0 or less with allowEmpty false yields
        // NoSuchElementException instead of a request.
        return total <= 0 && !allowEmpty ? Single.error(new NoSuchElementException()) : repository.getProviders().getRemote().getApi().submitCount(total);
    }

    public ChapterRangeCallable(BookDataRepository repository, int userId, int date, boolean allowEmpty) {
        this.repository = repository;
        this.userId = userId;
        this.date = date;
        this.allowEmpty = allowEmpty;
    }
}
