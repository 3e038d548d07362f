/*
 * Reads per-user reading records from the extend_book table, each joining reading progress with a
 * nested Book. list returns a Flowable that RxRoom re-runs via RecentBooksCallable when
 * extend_book changes, limited to the 50 most recently read books that have a positive chapterId.
 * getFavoriteBooks runs once on the calling thread and maps every favorite row itself. It resolves
 * columns by name rather than by position because the query uses select *.
 */
package app.bookdata;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;

import entity.Book;
import entity.BookVert;
import entity.ReadingBook;
import io.reactivex.Flowable;

/**
 * Implements ExtendBookDao with a live recent-books query and a blocking favorites query.
 */
public final class ExtendBookDaoImpl
implements ExtendBookDao {
    /**
     * Used both as the invalidation source for the Flowable and to run the blocking query.
     */
    public final RoomDatabase database;

    public ExtendBookDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    /**
     * Rows with chapterId of zero or less are skipped, and the newest readTime comes first. For
     * example, readTimes 300, 200 and 100 arrive in that order.
     */
    @Override
    public final Flowable<List<ReadingBook>> list(int userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?", 2);
        statement.bindLong(1, userId);
        // The limit is bound as a second parameter, capping each emission at 50 rows.
        statement.bindLong(2, 50);
        // RxRoom calls this callable on subscription and after every change to extend_book,
        // reusing the bound statement.
        return RxRoom.createFlowable(this.database, new String[]{"extend_book"}, new RecentBooksCallable(this, statement));
    }

    /**
     * Blocking. It returns only rows whose favorite column equals exactly 1, sorted by readTime
     * ascending and breaking ties by favTime ascending. For example, rows (readTime 10, favTime 5)
     * and (10, 2) come out with favTime 2 first.
     */
    @Override
    public final List<ReadingBook> getFavoriteBooks(int userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1);
        statement.bindLong(1, userId);
        // Room's guard for blocking access. It throws if the caller is inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false);
        ArrayList<ReadingBook> list;
        try {
            // Indices are resolved by name because select * fixes no column positions. A missing
            // column throws here, before any row is mapped.
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            int readTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int autoSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
            int favTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
            int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int firstChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstChapterId");
            // "bookId:1" is a separate column from "bookId". It feeds the ReadingBook's own book
            // id, while "bookId" feeds the nested Book.
            int bookId1Index = CursorUtil.getColumnIndexOrThrow(cursor, "bookId:1");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int chapterCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            int authorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int shortCaptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int subcategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
            int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int chapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
            int voteNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
            int readNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int wordCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int entireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
            int bookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
            int chapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
            int evaluationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
            int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int bookTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int copyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            int isOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            int ageClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
            int authorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
            int totalPvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
            int vipBookLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
            int bookVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
            int isVipPreemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            // Sized to the row count. With no favorites the result is an empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int chapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                long readTime = cursor.getLong(readTimeIndex);
                // Mapping to true takes any non-zero value, although the WHERE clause has already
                // limited rows to favorite = 1.
                boolean favorite = cursor.getInt(favoriteIndex) != 0;
                boolean autoSubscribe = cursor.getInt(autoSubscribeIndex) != 0;
                long favTime = cursor.getLong(favTimeIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int uid = cursor.getInt(uidIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                int firstChapterId = cursor.getInt(firstChapterIdIndex);
                // This is the reading record's book id, read from "bookId:1".
                int readingBookId = cursor.getInt(bookId1Index);
                Book book;
                // The embedded book is absent when every one of its columns is null.
                if (cursor.isNull(bookIdIndex) && cursor.isNull(nameIndex) && cursor.isNull(chapterCountIndex)
                        && cursor.isNull(authorNameIndex) && cursor.isNull(authorIdIndex) && cursor.isNull(captionIndex)
                        && cursor.isNull(shortCaptionIndex) && cursor.isNull(categoryIndex)
                        && cursor.isNull(subcategoryIndex) && cursor.isNull(lastChapterIdIndex)
                        && cursor.isNull(lastChapterTitleIndex) && cursor.isNull(chapterUpdateTimeIndex)
                        && cursor.isNull(voteNumberIndex) && cursor.isNull(readNumberIndex) && cursor.isNull(statusIndex)
                        && cursor.isNull(labelIndex) && cursor.isNull(tagsIndex) && cursor.isNull(wordCountIndex)
                        && cursor.isNull(sectionIdIndex) && cursor.isNull(entireSubscribeIndex)
                        && cursor.isNull(bookUpdateTimeIndex) && cursor.isNull(chapterLatestUpdateIndex)
                        && cursor.isNull(evaluationIndex) && cursor.isNull(bookUpdateStateIndex)
                        && cursor.isNull(scoreIndex) && cursor.isNull(bookTagIndex) && cursor.isNull(createTimeIndex)
                        && cursor.isNull(copyrightIndex) && cursor.isNull(isOriginalIndex) && cursor.isNull(ageClassIndex)
                        && cursor.isNull(authorHomeLinkIndex) && cursor.isNull(totalPvIndex)
                        && cursor.isNull(vipBookLabelIndex) && cursor.isNull(bookVipIndex)
                        && cursor.isNull(isVipPreemptIndex) && cursor.isNull(vertIndex)) {
                    // A record whose book columns are all null is still returned, with a null
                    // Book.
                    book = null;
                } else {
                    int bookId = cursor.getInt(bookIdIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    int chapterCount = cursor.getInt(chapterCountIndex);
                    String authorName = cursor.isNull(authorNameIndex) ? null : cursor.getString(authorNameIndex);
                    int authorId = cursor.getInt(authorIdIndex);
                    String caption = cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex);
                    String shortCaption = cursor.isNull(shortCaptionIndex) ? null : cursor.getString(shortCaptionIndex);
                    String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                    String subcategory = cursor.isNull(subcategoryIndex) ? null : cursor.getString(subcategoryIndex);
                    int lastChapterId = cursor.getInt(lastChapterIdIndex);
                    String lastChapterTitle = cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex);
                    long chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex);
                    int voteNumber = cursor.getInt(voteNumberIndex);
                    int readNumber = cursor.getInt(readNumberIndex);
                    int status = cursor.getInt(statusIndex);
                    String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                    String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                    int wordCount = cursor.getInt(wordCountIndex);
                    int sectionId = cursor.getInt(sectionIdIndex);
                    boolean entireSubscribe = cursor.getInt(entireSubscribeIndex) != 0;
                    long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                    long chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex);
                    String evaluation = cursor.isNull(evaluationIndex) ? null : cursor.getString(evaluationIndex);
                    boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                    // score is read as a float, and totalPv below is read as a string.
                    float score = cursor.getFloat(scoreIndex);
                    String bookTag = cursor.isNull(bookTagIndex) ? null : cursor.getString(bookTagIndex);
                    long createTime = cursor.getLong(createTimeIndex);
                    String copyright = cursor.isNull(copyrightIndex) ? null : cursor.getString(copyrightIndex);
                    int isOriginal = cursor.getInt(isOriginalIndex);
                    String ageClass = cursor.isNull(ageClassIndex) ? null : cursor.getString(ageClassIndex);
                    String authorHomeLink = cursor.isNull(authorHomeLinkIndex) ? null : cursor.getString(authorHomeLinkIndex);
                    String totalPv = cursor.isNull(totalPvIndex) ? null : cursor.getString(totalPvIndex);
                    int vipBookLabel = cursor.getInt(vipBookLabelIndex);
                    int bookVip = cursor.getInt(bookVipIndex);
                    int isVipPreempt = cursor.getInt(isVipPreemptIndex);
                    BookVert bookVert;
                    // A null vert gives a null BookVert instead of a wrapper around null.
                    if (!cursor.isNull(vertIndex)) {
                        String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
                        bookVert = new BookVert(vert);
                    } else {
                        bookVert = null;
                    }
                    // bookVert is passed right after authorId, not in its column's position.
                    book = new Book(bookId, name, chapterCount, authorName, authorId, bookVert, caption, shortCaption,
                            category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber,
                            readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime,
                            chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright,
                            isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt);
                }
                // Each ReadingBook combines the nested Book with the reading-state fields read
                // above, in cursor order.
                list.add(new ReadingBook(book, readingBookId, chapterId, chapterPosition, indexPosition, chapterTitle,
                        readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId));
            }
        } finally {
            // Closing the cursor and releasing the statement both happen in finally. The statement
            // is used once here, so it returns to Room's pool right away and must not be touched
            // afterwards.
            cursor.close();
            statement.release();
        }
        return list;
    }

}
