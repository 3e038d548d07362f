package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.k0_2;

import java.util.ArrayList;
import java.util.List;

import entity.Book;
import entity.BookVert;
import entity.ReadingBook;
import kc.e_2;

/**
 * Room data access for the extend_book table, scoped per user by its uid column.
 */
public final class ExtendBookDaoImpl
implements ExtendBookDao {
    /**
     * Every query in this class runs against this database.
     */
    public final RoomDatabase database;

    public ExtendBookDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    /**
     * Returns the user's most recently read books as an observable result, newest first.
     */
    @Override
    public final e_2 getRecentBooks(int userId) {
        // Only rows with a positive chapterId are returned, sorted by readTime descending and
        // capped by the second placeholder.
        androidx.room.f0_2 statement = androidx.room.f0_2.d("select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?", 2);
        // The first ? in the SQL is uid and the second is the row limit, so these two values must
        // stay in this order.
        statement.G(1, userId);
        // The limit is fixed at 50 whatever the caller passes.
        statement.G(2, 50);
        // The table array names extend_book, the only table this SQL reads.
        return k0_2.a(this.database, new String[]{"extend_book"}, new RecentBooksCallable(this, statement));
    }

    /**
     * Reads the user's favorite books once and returns them as a plain list.
     */
    @Override
    public final List<ReadingBook> getFavoriteBooks(int userId) {
        // The oldest readTime comes first; rows with equal readTime are ordered by favTime, oldest
        // first.
        androidx.room.f0_2 statement = androidx.room.f0_2.d("select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1);
        statement.G(1, userId);
        this.database.b();
        Cursor cursor = u0.c_2.b(this.database, statement, false);
        ArrayList<ReadingBook> list;
        try {
            // Columns are looked up by name, so the order of columns in extend_book does not
            // matter here.
            int bookIdIndex = u0.b_2.b(cursor, "bookId");
            int chapterIdIndex = u0.b_2.b(cursor, "chapterId");
            int chapterPositionIndex = u0.b_2.b(cursor, "chapterPosition");
            int indexPositionIndex = u0.b_2.b(cursor, "indexPosition");
            int chapterTitleIndex = u0.b_2.b(cursor, "chapterTitle");
            int readTimeIndex = u0.b_2.b(cursor, "readTime");
            int favoriteIndex = u0.b_2.b(cursor, "favorite");
            int autoSubscribeIndex = u0.b_2.b(cursor, "autoSubscribe");
            int favTimeIndex = u0.b_2.b(cursor, "favTime");
            int isGiveIndex = u0.b_2.b(cursor, "isGive");
            int uidIndex = u0.b_2.b(cursor, "uid");
            int badgeTextIndex = u0.b_2.b(cursor, "badgeText");
            int badgeColorIndex = u0.b_2.b(cursor, "badgeColor");
            int firstChapterIdIndex = u0.b_2.b(cursor, "firstChapterId");
            // The ReadingBook's own id is read from "bookId:1" while the embedded Book takes
            // "bookId"; swapping these two lookups mixes up the two ids.
            int bookId1Index = u0.b_2.b(cursor, "bookId:1");
            int nameIndex = u0.b_2.b(cursor, "name");
            int chapterCountIndex = u0.b_2.b(cursor, "chapterCount");
            int authorNameIndex = u0.b_2.b(cursor, "authorName");
            int authorIdIndex = u0.b_2.b(cursor, "authorId");
            int captionIndex = u0.b_2.b(cursor, "caption");
            int shortCaptionIndex = u0.b_2.b(cursor, "shortCaption");
            int categoryIndex = u0.b_2.b(cursor, "category");
            int subcategoryIndex = u0.b_2.b(cursor, "subcategory");
            int lastChapterIdIndex = u0.b_2.b(cursor, "lastChapterId");
            int lastChapterTitleIndex = u0.b_2.b(cursor, "lastChapterTitle");
            int chapterUpdateTimeIndex = u0.b_2.b(cursor, "chapterUpdateTime");
            int voteNumberIndex = u0.b_2.b(cursor, "voteNumber");
            int readNumberIndex = u0.b_2.b(cursor, "readNumber");
            int statusIndex = u0.b_2.b(cursor, "status");
            int labelIndex = u0.b_2.b(cursor, "label");
            int tagsIndex = u0.b_2.b(cursor, "tags");
            int wordCountIndex = u0.b_2.b(cursor, "wordCount");
            int sectionIdIndex = u0.b_2.b(cursor, "sectionId");
            int entireSubscribeIndex = u0.b_2.b(cursor, "entireSubscribe");
            int bookUpdateTimeIndex = u0.b_2.b(cursor, "bookUpdateTime");
            int chapterLatestUpdateIndex = u0.b_2.b(cursor, "chapterLatestUpdate");
            int evaluationIndex = u0.b_2.b(cursor, "evaluation");
            int bookUpdateStateIndex = u0.b_2.b(cursor, "bookUpdateState");
            int scoreIndex = u0.b_2.b(cursor, "score");
            int bookTagIndex = u0.b_2.b(cursor, "bookTag");
            int createTimeIndex = u0.b_2.b(cursor, "createTime");
            int copyrightIndex = u0.b_2.b(cursor, "copyright");
            int isOriginalIndex = u0.b_2.b(cursor, "isOriginal");
            int ageClassIndex = u0.b_2.b(cursor, "ageClass");
            int authorHomeLinkIndex = u0.b_2.b(cursor, "authorHomeLink");
            int totalPvIndex = u0.b_2.b(cursor, "totalPv");
            int vipBookLabelIndex = u0.b_2.b(cursor, "vipBookLabel");
            int bookVipIndex = u0.b_2.b(cursor, "bookVip");
            int isVipPreemptIndex = u0.b_2.b(cursor, "isVipPreempt");
            int vertIndex = u0.b_2.b(cursor, "vert");
            // The list is sized to the row count up front; with no matching rows the method
            // returns an empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int chapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                long readTime = cursor.getLong(readTimeIndex);
                // Integer flags become booleans, so any nonzero value counts as true.
                boolean favorite = cursor.getInt(favoriteIndex) != 0;
                boolean autoSubscribe = cursor.getInt(autoSubscribeIndex) != 0;
                long favTime = cursor.getLong(favTimeIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int uid = cursor.getInt(uidIndex);
                String badgeText = cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex);
                String badgeColor = cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex);
                int firstChapterId = cursor.getInt(firstChapterIdIndex);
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
                    // The ReadingBook is then built with a null book, so callers must handle a
                    // missing Book.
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
                    // score is the only value in the Book read as a float.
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
                    // A BookVert is created only when the vert column holds a value; otherwise the
                    // Book gets a null vert.
                    if (!cursor.isNull(vertIndex)) {
                        String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
                        bookVert = new BookVert(vert);
                    } else {
                        bookVert = null;
                    }
                    // Arguments follow the Book constructor rather than the read order; bookVert
                    // is passed sixth although it is read last.
                    book = new Book(bookId, name, chapterCount, authorName, authorId, bookVert, caption, shortCaption,
                            category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber,
                            readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime,
                            chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright,
                            isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt);
                }
                // readingBookId comes from "bookId:1" and is passed second, after the embedded
                // book.
                list.add(new ReadingBook(book, readingBookId, chapterId, chapterPosition, indexPosition, chapterTitle,
                        readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId));
            }
        } finally {
            // The finally block closes the cursor and the statement even when reading a row
            // throws.
            cursor.close();
            statement.k();
        }
        return list;
    }

}
