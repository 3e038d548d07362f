/*
 * Builds three live queries over the extend_book_shelf table for one user, each returning an
 * RxJava Flowable that re-emits a fresh list of BookShelfItem whenever Room reports that table as
 * changed. Each method binds its arguments into a pooled RoomSQLiteQuery and wraps it in a
 * Callable that RxRoom runs on every emission. The Callable maps each cursor row by fixed column
 * positions: 0 to 20 build the nested BookShelfBook, and 21 to 28 hold the item's reading state.
 * The three methods differ only in their WHERE and ORDER BY clauses. The SELECT list and the
 * hard-coded indices must change together.
 */
package app.bookdata;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.BookShelfBook;
import entity.BookShelfItem;
import entity.BookVert;
import io.reactivex.Flowable;

/**
 * Implements BookShelfDao2 with hand-written cursor mapping and keeps no state besides the
 * database.
 */
public final class BookShelfDaoImpl2
implements BookShelfDao2 {
    /**
     * Shared by all three methods, both to register table invalidation with RxRoom and to run each
     * query.
     */
    public final RoomDatabase database;

    public BookShelfDaoImpl2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    /**
     * Emits one user's rows with bookId greater than zero, sorted by top descending, then by
     * orderFile descending. For example, a row with top 1 comes before any row with top 0, and
     * among rows with equal top, orderFile 3.0 comes before 2.5.
     */
    @Override
    public final Flowable<List<BookShelfItem>> getBookShelf(int userId) {
        // The outer SELECT names every column so that cursor positions are fixed: userId is 0,
        // vert is 20, chapterId is 21 and favTime is 28. The trailing 1 is the number of ?
        // placeholders in the SQL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `vert`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId>0  order by top desc,`orderFile` desc)", 1);
        // Bind indices are 1-based and match the single ? in the WHERE clause.
        statement.bindLong(1, userId);
        // The table array tells RxRoom which table's changes re-run call(). The statement bound
        // above is reused on each run, so its bindings stay as set here.
        return RxRoom.createFlowable(this.database, new String[]{"extend_book_shelf"}, new Callable<List<BookShelfItem>>(){

            // The statement is released once the observing callable is collected.
            @Override
            public final void finalize() {
                statement.release();
            }

            @Override
            public final List<BookShelfItem> call() throws Exception {
                // Runs once per emission. The earlier rows of the same emission are never mixed
                // with a later run because each call builds a new list.
                Cursor cursor = DBUtil.query(BookShelfDaoImpl2.this.database, statement, false);
                ArrayList<BookShelfItem> list;
                try {
                    // Sized to the row count. An empty result gives an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The item's own reading state comes first, from positions 21 to 28, after
                        // the 21 book columns.
                        int chapterId = cursor.getInt(21);
                        int chapterPosition = cursor.getInt(22);
                        int indexPosition = cursor.getInt(23);
                        String chapterTitle = cursor.isNull(24) ? null : cursor.getString(24);
                        long readTime = cursor.getLong(25);
                        // Any non-zero integer becomes true, so a stored 2 reads as favorite.
                        boolean favorite = cursor.getInt(26) != 0;
                        boolean autoSubscribe = cursor.getInt(27) != 0;
                        long favTime = cursor.getLong(28);
                        BookShelfBook book;
                        // The embedded shelf book is absent when every one of its columns is null.
                        if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3)
                                && cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7)
                                && cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10) && cursor.isNull(11)
                                && cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15)
                                && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19)
                                && cursor.isNull(20)) {
                            // A row whose book columns are all null still yields an item, carrying
                            // a null book and its reading state.
                            book = null;
                        } else {
                            // The user id here is read from the row, not taken from the method
                            // parameter.
                            int shelfUserId = cursor.getInt(0);
                            int sectionId = cursor.getInt(1);
                            int bookStatus = cursor.getInt(2);
                            long bookUpdate = cursor.getLong(3);
                            int bookChapters = cursor.getInt(4);
                            int lastChapterId = cursor.getInt(5);
                            String lastChapterTitle = cursor.isNull(6) ? null : cursor.getString(6);
                            int isGive = cursor.getInt(7);
                            int shelfBookId = cursor.getInt(8);
                            String bookName = cursor.isNull(9) ? null : cursor.getString(9);
                            String subClassName = cursor.isNull(10) ? null : cursor.getString(10);
                            String badgeText = cursor.isNull(11) ? null : cursor.getString(11);
                            String badgeColor = cursor.isNull(12) ? null : cursor.getString(12);
                            String tId = cursor.isNull(13) ? null : cursor.getString(13);
                            String folderName = cursor.isNull(14) ? null : cursor.getString(14);
                            // orderFile and order are read as floats. They are the sort keys of
                            // getBookShelf and getBookShelfByOrder respectively.
                            float orderFile = cursor.getFloat(15);
                            float order = cursor.getFloat(16);
                            int top = cursor.getInt(17);
                            long createTime = cursor.getLong(18);
                            boolean bookUpdateState = cursor.getInt(19) != 0;
                            BookVert bookVert;
                            // A null vert column gives a null BookVert rather than a BookVert
                            // wrapping null.
                            if (!cursor.isNull(20)) {
                                String vert = cursor.isNull(20) ? null : cursor.getString(20);
                                bookVert = new BookVert(vert);
                            } else {
                                bookVert = null;
                            }
                            // The constructor order differs from the column order: bookVert, from
                            // position 20, is passed right after subClassName.
                            book = new BookShelfBook(shelfUserId, sectionId, bookStatus, bookUpdate, bookChapters,
                                    lastChapterId, lastChapterTitle, isGive, shelfBookId, bookName, subClassName,
                                    bookVert, badgeText, badgeColor, tId, folderName, orderFile, order, top, createTime,
                                    bookUpdateState);
                        }
                        // Items are appended in cursor order, so the list keeps the SQL sort.
                        list.add(new BookShelfItem(book, chapterId, chapterPosition, indexPosition, chapterTitle,
                                readTime, favorite, autoSubscribe, favTime));
                    }
                } finally {
                    // Closed in finally so a mapping exception cannot leak the cursor. The
                    // statement stays open because later emissions run it again.
                    cursor.close();
                }
                return list;
            }

        });
    }

    /**
     * Like getBookShelf, but it keeps rows whose bookId is zero or negative and sorts by top
     * descending, then by `order` descending. For example, with equal top, order 5.0 precedes 1.5.
     */
    @Override
    public final Flowable<List<BookShelfItem>> getBookShelfByOrder(int userId) {
        // `order` is backquoted in the ORDER BY because ORDER is an SQL keyword. Column positions
        // match those in getBookShelf.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `vert`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? order by top desc,`order` desc)", 1);
        statement.bindLong(1, userId);
        // Re-runs whenever extend_book_shelf changes, with the userId binding fixed at creation.
        return RxRoom.createFlowable(this.database, new String[]{"extend_book_shelf"}, new Callable<List<BookShelfItem>>(){

            // The statement is released once the observing callable is collected.
            @Override
            public final void finalize() {
                statement.release();
            }

            @Override
            public final List<BookShelfItem> call() throws Exception {
                Cursor cursor = DBUtil.query(BookShelfDaoImpl2.this.database, statement, false);
                ArrayList<BookShelfItem> list;
                try {
                    // The list is never null; with no matching rows it stays empty.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int chapterId = cursor.getInt(21);
                        int chapterPosition = cursor.getInt(22);
                        int indexPosition = cursor.getInt(23);
                        String chapterTitle = cursor.isNull(24) ? null : cursor.getString(24);
                        long readTime = cursor.getLong(25);
                        // Non-zero means true for both flags.
                        boolean favorite = cursor.getInt(26) != 0;
                        boolean autoSubscribe = cursor.getInt(27) != 0;
                        long favTime = cursor.getLong(28);
                        BookShelfBook book;
                        // The embedded shelf book is absent when every one of its columns is null.
                        if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3)
                                && cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7)
                                && cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10) && cursor.isNull(11)
                                && cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15)
                                && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19)
                                && cursor.isNull(20)) {
                            // Items whose book columns are all null are still listed, with a null
                            // book.
                            book = null;
                        } else {
                            int shelfUserId = cursor.getInt(0);
                            int sectionId = cursor.getInt(1);
                            int bookStatus = cursor.getInt(2);
                            long bookUpdate = cursor.getLong(3);
                            int bookChapters = cursor.getInt(4);
                            int lastChapterId = cursor.getInt(5);
                            String lastChapterTitle = cursor.isNull(6) ? null : cursor.getString(6);
                            int isGive = cursor.getInt(7);
                            int shelfBookId = cursor.getInt(8);
                            String bookName = cursor.isNull(9) ? null : cursor.getString(9);
                            String subClassName = cursor.isNull(10) ? null : cursor.getString(10);
                            String badgeText = cursor.isNull(11) ? null : cursor.getString(11);
                            String badgeColor = cursor.isNull(12) ? null : cursor.getString(12);
                            String tId = cursor.isNull(13) ? null : cursor.getString(13);
                            String folderName = cursor.isNull(14) ? null : cursor.getString(14);
                            // This is the `order` column that drives this method's sort.
                            float orderFile = cursor.getFloat(15);
                            float order = cursor.getFloat(16);
                            int top = cursor.getInt(17);
                            long createTime = cursor.getLong(18);
                            boolean bookUpdateState = cursor.getInt(19) != 0;
                            BookVert bookVert;
                            // The BookVert is built only for a non-null vert.
                            if (!cursor.isNull(20)) {
                                String vert = cursor.isNull(20) ? null : cursor.getString(20);
                                bookVert = new BookVert(vert);
                            } else {
                                bookVert = null;
                            }
                            book = new BookShelfBook(shelfUserId, sectionId, bookStatus, bookUpdate, bookChapters,
                                    lastChapterId, lastChapterTitle, isGive, shelfBookId, bookName, subClassName,
                                    bookVert, badgeText, badgeColor, tId, folderName, orderFile, order, top, createTime,
                                    bookUpdateState);
                        }
                        list.add(new BookShelfItem(book, chapterId, chapterPosition, indexPosition, chapterTitle,
                                readTime, favorite, autoSubscribe, favTime));
                    }
                } finally {
                    // The cursor is released per emission while the pooled statement lives on for
                    // reuse.
                    cursor.close();
                }
                return list;
            }

        });
    }

    /**
     * Looks up one book on one user's shelf but still returns a list. It has one entry per
     * matching row, no entries if the book is absent, and no ORDER BY, so several matches come in
     * an order SQL leaves unspecified.
     */
    @Override
    public final Flowable<List<BookShelfItem>> getBookShelfItem(int userId, int bookId) {
        // The trailing 2 matches the two ? placeholders, userId then bookId.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `vert`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId=?)", 2);
        statement.bindLong(1, userId);
        // Bind positions follow the order of ? in the SQL, so swapping these would filter the
        // wrong columns.
        statement.bindLong(2, bookId);
        // Observers receive a new list each time any row of extend_book_shelf changes, not only
        // the row for this book.
        return RxRoom.createFlowable(this.database, new String[]{"extend_book_shelf"}, new Callable<List<BookShelfItem>>(){

            // The statement is released once the observing callable is collected.
            @Override
            public final void finalize() {
                statement.release();
            }

            @Override
            public final List<BookShelfItem> call() throws Exception {
                Cursor cursor = DBUtil.query(BookShelfDaoImpl2.this.database, statement, false);
                ArrayList<BookShelfItem> list;
                try {
                    // An absent book yields an empty list, which observers can test instead of
                    // null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int chapterId = cursor.getInt(21);
                        int chapterPosition = cursor.getInt(22);
                        int indexPosition = cursor.getInt(23);
                        String chapterTitle = cursor.isNull(24) ? null : cursor.getString(24);
                        long readTime = cursor.getLong(25);
                        boolean favorite = cursor.getInt(26) != 0;
                        boolean autoSubscribe = cursor.getInt(27) != 0;
                        long favTime = cursor.getLong(28);
                        BookShelfBook book;
                        // The embedded shelf book is absent when every one of its columns is null.
                        if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3)
                                && cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7)
                                && cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10) && cursor.isNull(11)
                                && cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15)
                                && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19)
                                && cursor.isNull(20)) {
                            // A null book can still appear here if all book columns of the matched
                            // row are null.
                            book = null;
                        } else {
                            int shelfUserId = cursor.getInt(0);
                            int sectionId = cursor.getInt(1);
                            int bookStatus = cursor.getInt(2);
                            long bookUpdate = cursor.getLong(3);
                            int bookChapters = cursor.getInt(4);
                            int lastChapterId = cursor.getInt(5);
                            String lastChapterTitle = cursor.isNull(6) ? null : cursor.getString(6);
                            int isGive = cursor.getInt(7);
                            int shelfBookId = cursor.getInt(8);
                            String bookName = cursor.isNull(9) ? null : cursor.getString(9);
                            String subClassName = cursor.isNull(10) ? null : cursor.getString(10);
                            String badgeText = cursor.isNull(11) ? null : cursor.getString(11);
                            String badgeColor = cursor.isNull(12) ? null : cursor.getString(12);
                            String tId = cursor.isNull(13) ? null : cursor.getString(13);
                            String folderName = cursor.isNull(14) ? null : cursor.getString(14);
                            float orderFile = cursor.getFloat(15);
                            float order = cursor.getFloat(16);
                            int top = cursor.getInt(17);
                            long createTime = cursor.getLong(18);
                            boolean bookUpdateState = cursor.getInt(19) != 0;
                            BookVert bookVert;
                            if (!cursor.isNull(20)) {
                                String vert = cursor.isNull(20) ? null : cursor.getString(20);
                                // vert becomes a BookVert only when the column holds a value.
                                bookVert = new BookVert(vert);
                            } else {
                                bookVert = null;
                            }
                            book = new BookShelfBook(shelfUserId, sectionId, bookStatus, bookUpdate, bookChapters,
                                    lastChapterId, lastChapterTitle, isGive, shelfBookId, bookName, subClassName,
                                    bookVert, badgeText, badgeColor, tId, folderName, orderFile, order, top, createTime,
                                    bookUpdateState);
                        }
                        list.add(new BookShelfItem(book, chapterId, chapterPosition, indexPosition, chapterTitle,
                                readTime, favorite, autoSubscribe, favTime));
                    }
                } finally {
                    // The cursor is closed even on failure. The statement is kept for the next
                    // re-run.
                    cursor.close();
                }
                return list;
            }

        });
    }

}
