/*
 * RxJava Action that stores a reading record for a chapter for the current user. It looks the
 * record up by user id and chapterId. A missing record is inserted with defaults. An existing
 * record is rebuilt with the new index, word count, price, title and time, and its other values
 * are copied. Finally the same user, chapter and index go to recordReading.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.database.LocalProvider;

import java.util.Objects;

import app.bookdata.ReadingRecordDao;
import entity.ReadingRecordEntity;
import io.reactivex.functions.Action;

public final class SaveChapterRunnable implements Action {
    public final BookDataRepository repository;
    public final int chapterId;
    public final int chapterIndex;
    public final String chapterTitle;
    public final int wordCount;
    public final Integer unlockPrice;

    @Override
    public final void run() {
        BookDataRepository repository = this.repository;
        int chapterId = this.chapterId;
        int chapterIndex = this.chapterIndex;
        String chapterTitle = this.chapterTitle;
        int wordCount = this.wordCount;
        Integer unlockPrice = this.unlockPrice;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(chapterTitle, "$chapterTitle");
        LocalProvider local = repository.getStore().getLocal();
        int price;
        // A null unlockPrice is stored as 0, so an unknown price and a zero price look the same in
        // the record.
        if (unlockPrice != null) {
            price = unlockPrice;
        } else {
            price = 0;
        }
        // The user id is read once and used for both the lookup and recordReading.
        int userId = repository.getStore().currentUserId();
        Objects.requireNonNull(local);
        ReadingRecordDao dao = local.getDatabase().readingRecordDao();
        ReadingRecordEntity record = dao.find(userId, chapterId);
        if (record == null) {
            // A new record takes chapterId first and the time in seconds. The rest are false for
            // both flags, zeros, userId and empty badge strings.
            dao.insert(new ReadingRecordEntity(chapterId, chapterIndex, wordCount, price, chapterTitle, System.currentTimeMillis() / 1000L, false, false, 0L, 0, userId, "", "", 0));
        } else {
            // Update the existing record, keeping its remaining fields
            long now = System.currentTimeMillis() / 1000L;
            // These values are copied from the found record into the rebuilt entity. Only the
            // index, word count, price, title and time change.
            int id = record.bookId;
            boolean synced = record.favorite;
            boolean deleted = record.autoSubscribe;
            long syncTime = record.favTime;
            int syncState = record.isGive;
            int recordUserId = record.uid;
            String badgeText = record.badgeText;
            String badgeColor = record.badgeColor;
            int badgeType = record.firstChapterId;
            // Both badge strings must be non-null. A stored record with a null badge makes the run
            // fail before anything is written.
            Intrinsics.checkNotNullParameter(badgeText, "badgeText");
            Intrinsics.checkNotNullParameter(badgeColor, "badgeColor");
            // The rebuilt record is written through insert, the same call used for a new record.
            dao.insert(new ReadingRecordEntity(id, chapterIndex, wordCount, price, chapterTitle, now, synced, deleted, syncTime, syncState, recordUserId, badgeText, badgeColor, badgeType));
        }
        // The time is read again in seconds and cast to int, so it can differ by a second from the
        // time stored in the record.
        local.recordReading(userId, chapterId, chapterIndex, (int) (System.currentTimeMillis() / 1000L));
    }

    public SaveChapterRunnable(BookDataRepository repository, int chapterId, int chapterIndex, String chapterTitle, int wordCount, Integer unlockPrice) {
        this.repository = repository;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.chapterTitle = chapterTitle;
        this.wordCount = wordCount;
        this.unlockPrice = unlockPrice;
    }
}
