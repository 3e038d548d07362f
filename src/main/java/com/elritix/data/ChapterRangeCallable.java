package com.elritix.data;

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
        ReadingStatisticDao statisticDao = repository.getProviders().getLocal().getDatabase().readingTimeDao();
        ReadingStatistic guestStatistic = statisticDao.find(0, date);
        // A missing guest row counts as 0.
        int guestSeconds = guestStatistic != null && userId != 0 ? guestStatistic.pendingTimeSeconds : 0;
        ReadingStatistic userStatistic = statisticDao.find(userId, date);
        // A missing row for the user is replaced by a new in-memory statistic, so the sum can
        // still be formed.
        if (userStatistic == null) {
            userStatistic = new ReadingStatistic(date, userId, 0, 0);
        }
        // Add the guest's seconds to the user's own
        int total = userStatistic.pendingTimeSeconds + guestSeconds;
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
