package com.elritix.data.database;

import com.facebook.appevents.codeless.internal.b_2;
import kotlin.jvm.internal.Intrinsics;

import entity.Bookmark;

import java.util.List;

/**
 * For each id, creates a bookmark if none exists and otherwise refreshes its time. Either way, the
 * book state is then set to 0.
 */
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
                b_2.y();
                throw null;
            }
            int intValue = ((Number) obj).intValue();
            // Sort order counts down from the list size. For 3 ids the values are 3, 2, 1, so the
            // first id gets the largest.
            int size = bookIds.size() - index;
            if (provider.database.appDatabase.bookmarkDao().find(userId, intValue) == null) {
                Bookmark bookmark = new Bookmark(0, 0, 0, 0, null, 0L, false, false, 0L, 0, 0, null, null, 0, 16383);
                bookmark.bookId = intValue;
                bookmark.modified = true;
                bookmark.sortOrder = size;
                provider.database.appDatabase.bookmarkDao().save(bookmark);
            } else {
                // An existing bookmark only gets the current time in seconds. Its sort order is
                // left unchanged.
                provider.database.appDatabase.bookmarkDao().updateTime(userId, intValue, System.currentTimeMillis() / 1000L);
            }
            // Runs for both new and existing bookmarks.
            provider.setBookState(userId, intValue, 0);
            index = nextIndex;
        }
    }
}
