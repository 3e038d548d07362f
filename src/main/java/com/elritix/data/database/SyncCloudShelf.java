/*
 * Merges a cloud shelf list into local storage for one user. For each cloud item, it creates or
 * refreshes the reading record, marking it as a favourite with the cloud sort order. It then
 * copies the cloud metadata onto the local Book if one exists. Ids of items with no local Book are
 * added to the caller's rest set, which is mutated in place and can be read after run returns.
 */
package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

import app.bookdata.BaseBookDao;
import app.bookdata.ReadingRecordDao;
import entity.Book;
import entity.ReadingRecordEntity;
import entity.CloudShelfItem;

import java.util.List;
import java.util.Set;

public final class SyncCloudShelf implements Runnable {
    public final LocalProvider provider;

    public final List cloudShelf;

    public final int userId;

    public final Set rest;

    public SyncCloudShelf(LocalProvider provider, List cloudShelf, int userId, Set rest) {
        this.provider = provider;
        this.cloudShelf = cloudShelf;
        this.userId = userId;
        this.rest = rest;
    }

    @Override
    public final void run() {
        LocalProvider provider = this.provider;
        List<CloudShelfItem> cloudShelf = this.cloudShelf;
        int userId = this.userId;
        Set<Integer> rest = this.rest;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        Intrinsics.checkNotNullParameter(cloudShelf, "$cloudShelf");
        Intrinsics.checkNotNullParameter(rest, "$rest");
        BaseBookDao baseBookDao = provider.getDatabase().bookDao();
        ReadingRecordDao bookmarkDao = provider.getDatabase().readingRecordDao();
        int index = 0;
        for (Object obj : cloudShelf) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CloudShelfItem cloudShelfItem = (CloudShelfItem) obj;
            ReadingRecordEntity bookmark = bookmarkDao.find(userId, cloudShelfItem.bookId);
            if (bookmark == null) {
                // The new record's time is now minus the list index in seconds, so earlier items
                // get later times: index 0 gets now, and index 2 gets now minus 2.
                bookmarkDao.insert(new ReadingRecordEntity(cloudShelfItem.bookId, cloudShelfItem.chapterId, cloudShelfItem.chapterPosition, 0, cloudShelfItem.chapterTitle, (System.currentTimeMillis() / 1000) - index, true, false, cloudShelfItem.sortOrder, 0, userId, "", "", 0));
            } else if ((bookmark.chapterId == cloudShelfItem.chapterId && cloudShelfItem.sortOrder == bookmark.favTime && Intrinsics.areEqual(bookmark.chapterPosition, cloudShelfItem.chapterPosition) && Intrinsics.areEqual(bookmark.chapterTitle, cloudShelfItem.chapterTitle)) == false) {
                bookmark.chapterId = cloudShelfItem.chapterId;
                bookmark.favorite = true;
                bookmark.favTime = cloudShelfItem.sortOrder;
                bookmark.uid = userId;
                String str = cloudShelfItem.chapterTitle;
                // A null cloud title throws here, after chapterId, favorite, favTime and uid have
                // already been changed on the in-memory record.
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                bookmark.chapterTitle = str;
                bookmark.chapterPosition = cloudShelfItem.chapterPosition;
                bookmarkDao.insert(bookmark);
            }
            int bookId = cloudShelfItem.bookId;
            Book book = baseBookDao.findBook(bookId);
            if (book != null) {
                long updateTime = cloudShelfItem.updateTime;
                // && binds tighter than ||, so an existing bookUpdateState of true keeps the flag
                // set. Example: a cloud time of 200, a local time of 100 and different
                // last-chapter ids give true; equal ids give the old flag. The value is computed
                // before chapterUpdateTime is overwritten below.
                boolean hasUpdate = updateTime > book.chapterUpdateTime && cloudShelfItem.lastChapterId != book.lastChapterId || book.bookUpdateState;
                int status = cloudShelfItem.status;
                String cloudBookName = cloudShelfItem.name;
                int lastChapterId = cloudShelfItem.lastChapterId;
                String lastChapterTitle = cloudShelfItem.lastChapterTitle;
                book.name = cloudBookName;
                book.status = status;
                book.vert = cloudShelfItem.cover;
                book.lastChapterId = lastChapterId;
                book.lastChapterTitle = lastChapterTitle;
                book.chapterUpdateTime = updateTime;
                book.bookUpdateTime = System.currentTimeMillis() / 1000;
                // The latest-update time is cleared, and bookUpdateTime is set to now in seconds
                // on each synced book.
                book.chapterLatestUpdate = 0L;
                book.bookUpdateState = hasUpdate;
                baseBookDao.saveBook(book);
            } else {
                rest.add(Integer.valueOf(bookId));
            }
            index = nextIndex;
        }
    }
}
