package com.elritix.data.database;

import com.facebook.appevents.codeless.internal.b_2;
import kotlin.jvm.internal.Intrinsics;

import app.bookdata.BaseBookDao;
import app.bookdata.BookmarkDao;
import entity.Book;
import entity.Bookmark;
import entity.CloudShelfItem;

import java.util.List;
import java.util.Set;

/**
 * Merges the cloud shelf into local bookmarks and books. Book ids with no local book row are added
 * to rest.
 */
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
        BaseBookDao baseBookDao = provider.database.appDatabase.baseBookDao();
        BookmarkDao bookmarkDao = provider.database.appDatabase.bookmarkDao();
        int index = 0;
        for (Object obj : cloudShelf) {
            int nextIndex = index + 1;
            if (index < 0) {
                b_2.y();
                throw null;
            }
            CloudShelfItem cloudShelfItem = (CloudShelfItem) obj;
            Bookmark bookmark = bookmarkDao.find(userId, cloudShelfItem.bookId);
            if (bookmark == null) {
                // A new bookmark's time is now in seconds minus index, so earlier cloud items get
                // later times. At 1000 s, the first three get 1000, 999 and 998.
                bookmarkDao.save(new Bookmark(cloudShelfItem.bookId, 0, 0, 0, null, (System.currentTimeMillis() / 1000) - index, true, false, cloudShelfItem.sortOrder, cloudShelfItem.chapterId, userId, cloudShelfItem.chapterTitle, cloudShelfItem.chapterPosition, 0, 8350));
            } else if ((bookmark.chapterId == cloudShelfItem.chapterId && cloudShelfItem.sortOrder == bookmark.sortOrder && Intrinsics.areEqual(bookmark.chapterPosition, cloudShelfItem.chapterPosition) && Intrinsics.areEqual(bookmark.chapterTitle, cloudShelfItem.chapterTitle)) == false) {
                bookmark.chapterId = cloudShelfItem.chapterId;
                bookmark.modified = true;
                bookmark.sortOrder = cloudShelfItem.sortOrder;
                bookmark.userId = userId;
                String str = cloudShelfItem.chapterTitle;
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                bookmark.chapterTitle = str;
                String str2 = cloudShelfItem.chapterPosition;
                Intrinsics.checkNotNullParameter(str2, "<set-?>");
                bookmark.chapterPosition = str2;
                bookmarkDao.save(bookmark);
            }
            int bookId = cloudShelfItem.bookId;
            Book book = baseBookDao.find(bookId);
            if (book != null) {
                long updateTime = cloudShelfItem.updateTime;
                // hasUpdate stays true once set. Otherwise it turns true only when the cloud time
                // is newer and the last chapter id also differs.
                boolean hasUpdate = updateTime > book.updateTime && cloudShelfItem.lastChapterId != book.lastChapterId || book.hasUpdate;
                int status = cloudShelfItem.status;
                String cloudBookName = cloudShelfItem.name;
                int lastChapterId = cloudShelfItem.lastChapterId;
                String lastChapterTitle = cloudShelfItem.lastChapterTitle;
                baseBookDao.update(Book.copy(book, cloudBookName, status, cloudShelfItem.cover, lastChapterId, lastChapterTitle, updateTime, System.currentTimeMillis() / 1000, 0L, hasUpdate, -18881575));
            } else {
                // rest is changed in place, so the caller sees the ids that still need a book row.
                rest.add(Integer.valueOf(bookId));
            }
            index = nextIndex;
        }
    }
}
