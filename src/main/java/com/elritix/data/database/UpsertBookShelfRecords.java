/*
 * Makes each listed book id a favourite reading record for one user. Missing records are created
 * with a descending favTime, and existing ones have their time refreshed. Afterwards, each book's
 * provider state is reset to 0.
 */
package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

import entity.ReadingRecordEntity;

import java.util.List;

public final class UpsertBookShelfRecords implements Runnable {
    public final List bookIds;

    public final LocalProvider provider;

    public final int userId;

    public UpsertBookShelfRecords(List bookIds, LocalProvider provider, int userId) {
        this.bookIds = bookIds;
        this.provider = provider;
        this.userId = userId;
    }

    @Override
    public final void run() {
        List bookIds = this.bookIds;
        LocalProvider provider = this.provider;
        int userId = this.userId;
        Intrinsics.checkNotNullParameter(bookIds, "$bookIds");
        Intrinsics.checkNotNullParameter(provider, "this$0");
        int index = 0;
        for (Object obj : bookIds) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int intValue = ((Number) obj).intValue();
            // Example: with 3 ids, the first gets favTime 3, the second 2 and the third 1, so list
            // order becomes descending favTime.
            int size = bookIds.size() - index;
            if (provider.getDatabase().readingRecordDao().find(userId, intValue) == null) {
                ReadingRecordEntity bookmark = new ReadingRecordEntity(0, 0, 0, 0, "", 0L, false, false, 0L, 0, 0, "", "", 0);
                bookmark.bookId = intValue;
                bookmark.uid = userId;
                bookmark.favorite = true;
                bookmark.favTime = size;
                provider.getDatabase().readingRecordDao().insert(bookmark);
            } else {
                // Existing records are not rebuilt here; only updateTime is called, with now in
                // seconds.
                provider.getDatabase().readingRecordDao().updateTime(userId, intValue, System.currentTimeMillis() / 1000L);
            }
            // Runs for every id, whether its record was inserted or updated.
            provider.setBookState(userId, intValue, 0);
            index = nextIndex;
        }
    }
}
