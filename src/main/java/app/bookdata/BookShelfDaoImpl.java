/*
 * Maps shelf operations onto the book_shelf table through Room. Each write method acquires its
 * statement holder's compiled statement, binds arguments in the SQL's placeholder order, runs it
 * inside its own transaction and releases it in a finally block. Read methods acquire a pooled
 * RoomSQLiteQuery, open a cursor and rebuild BookShelfBook objects column by column by name.
 * Queries treat rows with bookId > 0 as books and rows with bookId <= 0 as folders. Rows whose top
 * value is 2 or more are excluded by all three delete statements, and getTopFolderName looks for
 * exactly top == 2.
 */
package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import entity.BookShelfBook;
import entity.BookVert;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every statement holder is given the same RoomDatabase as this class, so all writes and reads
 * here run against that one database and share its transaction state.
 */
public final class BookShelfDaoImpl implements BookShelfDao {
    /**
     * Used to open transactions and cursors, and handed to each statement holder so they compile
     * their SQL against the same database.
     */
    public final RoomDatabase database;
    /**
     * Holds the INSERT OR REPLACE statement and the column binding for a whole BookShelfBook;
     * insertBook goes through it.
     */
    public final BookShelfItemInsert bookShelfItemInsert;
    /**
     * Each holder wraps one fixed SQL string. SharedSQLiteStatement hands out its cached compiled
     * statement when that is free and compiles a fresh one when it is already in use, so every
     * acquire below is paired with a release.
     */
    public final DeleteBookQuery deleteBookQuery;
    public final DeleteFolderQuery deleteFolderQuery;
    public final ResetShelfUpdateStateQuery resetUpdateStateQuery;
    public final UpdateUserIdQuery updateUserIdQuery;
    public final DeleteGuestQuery deleteGuestQuery;
    public final UpdateBookPositionQuery updateBookPositionQuery;
    public final UpdateOrderFileQuery updateOrderFileQuery;
    public final UpdateFolderOrderQuery updateFolderOrderQuery;
    public final UpdateBookOrderQuery updateBookOrderQuery;
    public final UpdateFolderNameOrderQuery updateFolderNameOrderQuery;
    public final RenameFolderQuery renameFolderQuery;

    /**
     * The holders are built eagerly, but a SharedSQLiteStatement compiles its SQL only on first
     * acquire, so a statement that fails to compile surfaces when its method is first called, not
     * here.
     */
    public BookShelfDaoImpl(RoomDatabase __db) {
        // These flags are created but never stored.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.database = __db;
        this.bookShelfItemInsert = new BookShelfItemInsert(__db);
        this.deleteBookQuery = new DeleteBookQuery(__db);
        this.deleteFolderQuery = new DeleteFolderQuery(__db);
        this.resetUpdateStateQuery = new ResetShelfUpdateStateQuery(__db);
        this.updateUserIdQuery = new UpdateUserIdQuery(__db);
        this.deleteGuestQuery = new DeleteGuestQuery(__db);
        this.updateBookPositionQuery = new UpdateBookPositionQuery(__db);
        this.updateOrderFileQuery = new UpdateOrderFileQuery(__db);
        this.updateFolderOrderQuery = new UpdateFolderOrderQuery(__db);
        this.updateBookOrderQuery = new UpdateBookOrderQuery(__db);
        this.updateFolderNameOrderQuery = new UpdateFolderNameOrderQuery(__db);
        this.renameFolderQuery = new RenameFolderQuery(__db);
    }

    /**
     * Writes one row through the adapter; INSERT OR REPLACE means a row clashing with an existing
     * key is replaced instead of raising an error. EntityInsertionAdapter.insert acquires, binds,
     * executes and releases its own statement, so this method only manages the transaction.
     */
    @Override
    public final void insertBook(BookShelfBook bookOnBookShelf) {
        // Room's guard that throws if this blocking call is made while a suspending transaction is
        // active; it runs before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        // If the caller already holds a transaction, this one nests inside it and its work is
        // committed only when the outer transaction ends successfully.
        this.database.beginTransaction();
        try {
            this.bookShelfItemInsert.insert(bookOnBookShelf);
            // Marking success is what makes endTransaction commit; if insert throws, this line is
            // skipped and endTransaction rolls the write back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on every path so an exception never leaves the database inside an open
            // transaction.
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the user's row with this bookId unless its top value is 2 or more. A missing or
     * protected row simply matches nothing and no error is raised.
     */
    @Override
    public final void deleteShelfBook(int userId, int bookId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins, and the finally block
        // releases it even when execution throws.
        SupportSQLiteStatement stmt = this.deleteBookQuery.acquire();
        // Bind indices follow the placeholders in DeleteBookQuery's SQL, bookId then userId, which
        // is the reverse of this method's parameter order.
        stmt.bindLong(1, bookId);
        stmt.bindLong(2, userId);
        this.database.beginTransaction();
        try {
            // The affected-row count is discarded, so callers cannot tell whether any row was
            // removed.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing frees the holder's cached statement for the next acquire; without it later
            // calls would keep compiling new statements instead of reusing it.
            this.deleteBookQuery.release(stmt);
        }
    }

    /**
     * Removes the user's folder rows (bookId <= 0) with this name, again skipping rows with top >=
     * 2. A null name is bound as SQL NULL, and folderName = NULL is never true in SQL, so passing
     * null deletes nothing.
     */
    @Override
    public final void deleteFolder(int userId, String folderName) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteFolderQuery.acquire();
        // Null cannot go through bindString, so it is bound explicitly as SQL NULL.
        if (folderName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, folderName);
        }
        stmt.bindLong(2, userId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteFolderQuery.release(stmt);
        }
    }

    /**
     * Sets bookUpdateState to 0 on the row matching bookId and userId. Here the Java parameters
     * already come in the SQL's order, bookId then userId, unlike deleteShelfBook, so swapped
     * arguments at a call site would target a different row or none.
     */
    @Override
    public final void resetUpdateState(int bookId, int userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.resetUpdateStateQuery.acquire();
        stmt.bindLong(1, bookId);
        stmt.bindLong(2, userId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetUpdateStateQuery.release(stmt);
        }
    }

    /**
     * Gives the passed userId to rows with userId <= 0, bookId <= 0 and top < 2; rows with bookId
     * > 0 are not matched by this statement. UPDATE OR IGNORE makes SQLite skip any single row
     * whose change would violate a constraint, leaving it with its old userId instead of aborting
     * the whole update.
     */
    @Override
    public final void reassignGuestBooks(int userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateUserIdQuery.acquire();
        // The single placeholder is the new userId in the SET clause; the WHERE clause has no
        // parameters.
        stmt.bindLong(1, userId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateUserIdQuery.release(stmt);
        }
    }

    /**
     * Deletes every row whose userId is zero or negative, books and folders alike, except those
     * with top >= 2.
     */
    @Override
    public final void deleteGuestBooks() {
        this.database.assertNotSuspendingTransaction();
        // Nothing is bound because the SQL has no placeholders.
        SupportSQLiteStatement stmt = this.deleteGuestQuery.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteGuestQuery.release(stmt);
        }
    }

    /**
     * Rewrites userId, order and orderFile on every row with this bookId, whichever user it
     * belongs to now, because the WHERE clause filters on bookId alone. Binds follow the SET
     * order, then bookId. Floats are widened to double, so 1.5f is stored as exactly 1.5 while
     * 0.1f is stored as about 0.10000000149.
     */
    @Override
    public final void updateBookPosition(int userId, int bookId, float order, float orderFile) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateBookPositionQuery.acquire();
        stmt.bindLong(1, userId);
        stmt.bindDouble(2, order);
        stmt.bindDouble(3, orderFile);
        stmt.bindLong(4, bookId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateBookPositionQuery.release(stmt);
        }
    }

    /**
     * Sets orderFile on the user's book rows (bookId > 0) whose tId matches. A null tId is bound
     * as NULL, which tId = NULL never matches, so the update then changes no rows.
     */
    @Override
    public final void updateOrderFile(float orderFile, String tId, int userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateOrderFileQuery.acquire();
        // Position 1 is the new value in the SET clause; positions 2 and 3 select the rows.
        stmt.bindDouble(1, orderFile);
        if (tId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, tId);
        }
        stmt.bindLong(3, userId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateOrderFileQuery.release(stmt);
        }
    }

    /**
     * Sets order on the user's folder rows (bookId <= 0) matching both tId and folderName. The two
     * strings go to positions 2 and 3 in that order, and if either is null the comparison fails
     * and nothing changes.
     */
    @Override
    public final void updateFolderOrder(float order, String tId, String folderName, int userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateFolderOrderQuery.acquire();
        stmt.bindDouble(1, order);
        if (tId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, tId);
        }
        if (folderName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, folderName);
        }
        stmt.bindLong(4, userId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateFolderOrderQuery.release(stmt);
        }
    }

    /**
     * Book-row counterpart of updateFolderOrder: every row with this tId, bookId > 0 and this
     * userId receives the same order value. A null tId matches nothing.
     */
    @Override
    public final void updateBookOrder(float order, String tId, int userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateBookOrderQuery.acquire();
        stmt.bindDouble(1, order);
        if (tId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, tId);
        }
        stmt.bindLong(3, userId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateBookOrderQuery.release(stmt);
        }
    }

    /**
     * Sets folderName and order on the user's book rows with this tId. The parameters arrive as
     * folderName, tId, userId, order but are bound as folderName, order, tId, userId to follow the
     * SQL.
     */
    @Override
    public final void updateFolderNameAndOrder(String folderName, String tId, int userId, float order) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateFolderNameOrderQuery.acquire();
        // No null branch here: bindString rejects a null value, so callers must pass a non-null
        // folderName.
        stmt.bindString(1, folderName);
        stmt.bindDouble(2, order);
        if (tId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, tId);
        }
        stmt.bindLong(4, userId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateFolderNameOrderQuery.release(stmt);
        }
    }

    /**
     * Renames every row of the user whose folderName equals oldFolderName, book and folder rows
     * alike, since the SQL has no bookId filter. Both names are bound with bindString and no null
     * branch, so neither may be null.
     */
    @Override
    public final void renameFolder(String newFolderName, String oldFolderName, int userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.renameFolderQuery.acquire();
        stmt.bindString(1, newFolderName);
        stmt.bindString(2, oldFolderName);
        stmt.bindLong(3, userId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.renameFolderQuery.release(stmt);
        }
    }

    /**
     * Counts the user's book rows (bookId > 0). count(*) always yields one non-null row, so the
     * null paths below are reached only if the cursor comes back empty or with a NULL value.
     */
    @Override
    public final Integer countBooks(int userId) {
        // RoomSQLiteQuery objects are pooled; the second argument is the number of placeholders,
        // and the release in finally returns the object to the pool.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookId >0", 1);
        roomSQLiteQuery.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        // The cursor is opened after the guard and closed in finally before the query is released,
        // so no cursor outlives its pooled query.
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            boolean hasRow = cursor.moveToFirst();
            Integer result = null;
            if (hasRow) {
                if (!cursor.isNull(0)) {
                    result = Integer.valueOf(cursor.getInt(0));
                }
            }
            // For a user with no books this is 0, not null, because count(*) still returns a row.
            return result;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Looks up one book row (bookId > 0) by user and tId. Only the first row the cursor returns is
     * mapped; no match, or a null tId, gives null.
     */
    @Override
    public final BookShelfBook getBook(int userId, String tId) {
        boolean _tmpBookUpdateState;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and tId = ? and bookId > 0", 2);
        roomSQLiteQuery.bindLong(1, userId);
        if (tId == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, tId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            BookShelfBook _result = null;
            // Columns are located by name, so the column order of select * does not matter, but a
            // renamed or missing column throws IllegalArgumentException before any row is read.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            if (_cursor.moveToFirst()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                int _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                long _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                int _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                int _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                // String columns map SQL NULL to Java null explicitly; the numeric columns are
                // read directly without a NULL check.
                String _tmpLastChapterTitle = _cursor.isNull(_cursorIndexOfLastChapterTitle) ? null : _cursor.getString(_cursorIndexOfLastChapterTitle);
                int _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                String _tmpSubClassName = _cursor.isNull(_cursorIndexOfSubClassName) ? null : _cursor.getString(_cursorIndexOfSubClassName);
                String _tmpBadgeText = _cursor.isNull(_cursorIndexOfBadgeText) ? null : _cursor.getString(_cursorIndexOfBadgeText);
                String _tmpBadgeColor = _cursor.isNull(_cursorIndexOfBadgeColor) ? null : _cursor.getString(_cursorIndexOfBadgeColor);
                String _tmpTId = _cursor.isNull(_cursorIndexOfTId) ? null : _cursor.getString(_cursorIndexOfTId);
                String _tmpFolderName = _cursor.isNull(_cursorIndexOfFolderName) ? null : _cursor.getString(_cursorIndexOfFolderName);
                // getFloat narrows the stored double back to float, so a value that was written
                // from a float reads back as the same float.
                float _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                float _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                int _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                // Any non-zero integer reads as true: 1 and 2 both give true, and only 0 gives
                // false.
                if (_cursor.getInt(_cursorIndexOfBookUpdateState) != 0) {
                    _tmpBookUpdateState = true;
                } else {
                    _tmpBookUpdateState = false;
                }
                // vert is wrapped only when the column is non-NULL, so a row written with no
                // BookVert and one written with a BookVert whose vert was null both come back with
                // a null BookVert.
                BookVert _tmpVert = null;
                if (!_cursor.isNull(_cursorIndexOfVert)) {
                    String _tmp = _cursor.isNull(_cursorIndexOfVert) ? null : _cursor.getString(_cursorIndexOfVert);
                    _tmpVert = new BookVert(_tmp);
                }
                // Argument order differs from column order: vert is passed twelfth, right after
                // subClassName, although the table stores it last.
                _result = new BookShelfBook(_tmpUserId, _tmpSectionId, _tmpBookStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName, _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on a normal return and on an
            // exception alike.
            _cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Same mapping as getBook but for folder rows (bookId <= 0) matched by folderName; the first
     * matching row is returned, or null if none matches or folderName is null.
     */
    @Override
    public final BookShelfBook getFolder(int userId, String folderName) {
        boolean _tmpBookUpdateState;
        // Identical to getBook's SQL apart from the folderName comparison and the bookId <= 0
        // test.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and folderName = ? and bookId <= 0", 2);
        roomSQLiteQuery.bindLong(1, userId);
        if (folderName == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, folderName);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            BookShelfBook _result = null;
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            if (_cursor.moveToFirst()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                int _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                long _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                int _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                int _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                String _tmpLastChapterTitle = _cursor.isNull(_cursorIndexOfLastChapterTitle) ? null : _cursor.getString(_cursorIndexOfLastChapterTitle);
                int _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                String _tmpSubClassName = _cursor.isNull(_cursorIndexOfSubClassName) ? null : _cursor.getString(_cursorIndexOfSubClassName);
                String _tmpBadgeText = _cursor.isNull(_cursorIndexOfBadgeText) ? null : _cursor.getString(_cursorIndexOfBadgeText);
                String _tmpBadgeColor = _cursor.isNull(_cursorIndexOfBadgeColor) ? null : _cursor.getString(_cursorIndexOfBadgeColor);
                String _tmpTId = _cursor.isNull(_cursorIndexOfTId) ? null : _cursor.getString(_cursorIndexOfTId);
                String _tmpFolderName = _cursor.isNull(_cursorIndexOfFolderName) ? null : _cursor.getString(_cursorIndexOfFolderName);
                float _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                float _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                int _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.getInt(_cursorIndexOfBookUpdateState) != 0) {
                    _tmpBookUpdateState = true;
                } else {
                    _tmpBookUpdateState = false;
                }
                BookVert _tmpVert = null;
                if (!_cursor.isNull(_cursorIndexOfVert)) {
                    String _tmp = _cursor.isNull(_cursorIndexOfVert) ? null : _cursor.getString(_cursorIndexOfVert);
                    _tmpVert = new BookVert(_tmp);
                }
                _result = new BookShelfBook(_tmpUserId, _tmpSectionId, _tmpBookStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName, _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState);
            }
            return _result;
        } finally {
            _cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Returns all of the user's rows, books and folders together, highest order first; an empty
     * shelf gives an empty list, not null. Rows with equal order come back in whatever order
     * SQLite produces.
     */
    @Override
    public final List<BookShelfBook> getBooksByUser(int userId) {
        // order is quoted with backticks because ORDER is an SQL keyword; without them the
        // statement would not parse.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? order by `order` desc", 1);
        roomSQLiteQuery.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            // The list is presized from getCount, and moveToNext starts before the first row, so
            // the loop visits each row exactly once.
            List<BookShelfBook> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                int _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                long _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                int _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                int _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                String _tmpLastChapterTitle = _cursor.isNull(_cursorIndexOfLastChapterTitle) ? null : _cursor.getString(_cursorIndexOfLastChapterTitle);
                int _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                String _tmpSubClassName = _cursor.isNull(_cursorIndexOfSubClassName) ? null : _cursor.getString(_cursorIndexOfSubClassName);
                String _tmpBadgeText = _cursor.isNull(_cursorIndexOfBadgeText) ? null : _cursor.getString(_cursorIndexOfBadgeText);
                String _tmpBadgeColor = _cursor.isNull(_cursorIndexOfBadgeColor) ? null : _cursor.getString(_cursorIndexOfBadgeColor);
                String _tmpTId = _cursor.isNull(_cursorIndexOfTId) ? null : _cursor.getString(_cursorIndexOfTId);
                String _tmpFolderName = _cursor.isNull(_cursorIndexOfFolderName) ? null : _cursor.getString(_cursorIndexOfFolderName);
                float _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                float _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                int _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                boolean _tmpBookUpdateState;
                if (_cursor.getInt(_cursorIndexOfBookUpdateState) != 0) {
                    _tmpBookUpdateState = true;
                } else {
                    _tmpBookUpdateState = false;
                }
                BookVert _tmpVert = null;
                if (!_cursor.isNull(_cursorIndexOfVert)) {
                    String _tmp = _cursor.isNull(_cursorIndexOfVert) ? null : _cursor.getString(_cursorIndexOfVert);
                    _tmpVert = new BookVert(_tmp);
                }
                BookShelfBook item = new BookShelfBook(_tmpUserId, _tmpSectionId, _tmpBookStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName, _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState);
                _result.add(item);
            }
            // An empty cursor skips the loop and the empty list is returned.
            return _result;
        } finally {
            _cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Runs the same query as getBooksByUser, differing only by whitespace in the SQL, so both
     * return the same list for the same userId.
     */
    @Override
    public final List<BookShelfBook> selectShelfBookAll(int userId) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from book_shelf  where userId=? order by `order` desc", 1);
        roomSQLiteQuery.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            List<BookShelfBook> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                int _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                long _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                int _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                int _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                String _tmpLastChapterTitle = _cursor.isNull(_cursorIndexOfLastChapterTitle) ? null : _cursor.getString(_cursorIndexOfLastChapterTitle);
                int _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                String _tmpSubClassName = _cursor.isNull(_cursorIndexOfSubClassName) ? null : _cursor.getString(_cursorIndexOfSubClassName);
                String _tmpBadgeText = _cursor.isNull(_cursorIndexOfBadgeText) ? null : _cursor.getString(_cursorIndexOfBadgeText);
                String _tmpBadgeColor = _cursor.isNull(_cursorIndexOfBadgeColor) ? null : _cursor.getString(_cursorIndexOfBadgeColor);
                String _tmpTId = _cursor.isNull(_cursorIndexOfTId) ? null : _cursor.getString(_cursorIndexOfTId);
                String _tmpFolderName = _cursor.isNull(_cursorIndexOfFolderName) ? null : _cursor.getString(_cursorIndexOfFolderName);
                float _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                float _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                int _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                boolean _tmpBookUpdateState;
                if (_cursor.getInt(_cursorIndexOfBookUpdateState) != 0) {
                    _tmpBookUpdateState = true;
                } else {
                    _tmpBookUpdateState = false;
                }
                BookVert _tmpVert = null;
                if (!_cursor.isNull(_cursorIndexOfVert)) {
                    String _tmp = _cursor.isNull(_cursorIndexOfVert) ? null : _cursor.getString(_cursorIndexOfVert);
                    _tmpVert = new BookVert(_tmp);
                }
                BookShelfBook item = new BookShelfBook(_tmpUserId, _tmpSectionId, _tmpBookStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName, _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState);
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Returns only the user's book rows (bookId > 0), sorted by orderFile descending rather than
     * by order; folder rows are left out.
     */
    @Override
    public final List<BookShelfBook> getBooksByOrderFile(int userId) {
        // The bookId filter removes folder rows before sorting, so they never appear in this list.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and bookId > 0 order by orderFile desc", 1);
        roomSQLiteQuery.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            List<BookShelfBook> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                int _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                long _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                int _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                int _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                String _tmpLastChapterTitle = _cursor.isNull(_cursorIndexOfLastChapterTitle) ? null : _cursor.getString(_cursorIndexOfLastChapterTitle);
                int _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                String _tmpSubClassName = _cursor.isNull(_cursorIndexOfSubClassName) ? null : _cursor.getString(_cursorIndexOfSubClassName);
                String _tmpBadgeText = _cursor.isNull(_cursorIndexOfBadgeText) ? null : _cursor.getString(_cursorIndexOfBadgeText);
                String _tmpBadgeColor = _cursor.isNull(_cursorIndexOfBadgeColor) ? null : _cursor.getString(_cursorIndexOfBadgeColor);
                String _tmpTId = _cursor.isNull(_cursorIndexOfTId) ? null : _cursor.getString(_cursorIndexOfTId);
                String _tmpFolderName = _cursor.isNull(_cursorIndexOfFolderName) ? null : _cursor.getString(_cursorIndexOfFolderName);
                float _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                float _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                int _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                boolean _tmpBookUpdateState;
                if (_cursor.getInt(_cursorIndexOfBookUpdateState) != 0) {
                    _tmpBookUpdateState = true;
                } else {
                    _tmpBookUpdateState = false;
                }
                BookVert _tmpVert = null;
                if (!_cursor.isNull(_cursorIndexOfVert)) {
                    String _tmp = _cursor.isNull(_cursorIndexOfVert) ? null : _cursor.getString(_cursorIndexOfVert);
                    _tmpVert = new BookVert(_tmp);
                }
                BookShelfBook item = new BookShelfBook(_tmpUserId, _tmpSectionId, _tmpBookStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName, _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState);
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Returns book rows belonging to any userId that is zero or negative. There is no ORDER BY, so
     * the list order is whatever SQLite produces.
     */
    @Override
    public final List<BookShelfBook> getGuestBooks() {
        // Argument count 0 matches the SQL having no placeholders, and nothing is bound.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from book_shelf where userId<=0 and bookId > 0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            List<BookShelfBook> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                int _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                long _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                int _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                int _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                String _tmpLastChapterTitle = _cursor.isNull(_cursorIndexOfLastChapterTitle) ? null : _cursor.getString(_cursorIndexOfLastChapterTitle);
                int _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                String _tmpBookName = _cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName);
                String _tmpSubClassName = _cursor.isNull(_cursorIndexOfSubClassName) ? null : _cursor.getString(_cursorIndexOfSubClassName);
                String _tmpBadgeText = _cursor.isNull(_cursorIndexOfBadgeText) ? null : _cursor.getString(_cursorIndexOfBadgeText);
                String _tmpBadgeColor = _cursor.isNull(_cursorIndexOfBadgeColor) ? null : _cursor.getString(_cursorIndexOfBadgeColor);
                String _tmpTId = _cursor.isNull(_cursorIndexOfTId) ? null : _cursor.getString(_cursorIndexOfTId);
                String _tmpFolderName = _cursor.isNull(_cursorIndexOfFolderName) ? null : _cursor.getString(_cursorIndexOfFolderName);
                float _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                float _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                int _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                boolean _tmpBookUpdateState;
                if (_cursor.getInt(_cursorIndexOfBookUpdateState) != 0) {
                    _tmpBookUpdateState = true;
                } else {
                    _tmpBookUpdateState = false;
                }
                BookVert _tmpVert = null;
                if (!_cursor.isNull(_cursorIndexOfVert)) {
                    String _tmp = _cursor.isNull(_cursorIndexOfVert) ? null : _cursor.getString(_cursorIndexOfVert);
                    _tmpVert = new BookVert(_tmp);
                }
                BookShelfBook item = new BookShelfBook(_tmpUserId, _tmpSectionId, _tmpBookStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName, _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState);
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Returns the largest orderFile among all of the user's rows, folder rows included.
     */
    @Override
    public final float getMaxOrderFile(int userId) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select max(orderFile) from book_shelf where userId=?", 1);
        roomSQLiteQuery.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            // An aggregate with no GROUP BY returns one row even when nothing matches, so
            // moveToFirst succeeds; for a user with no rows the value comes from getFloat reading
            // NULL rather than from the 0.0f fallback.
            return cursor.moveToFirst() ? cursor.getFloat(0) : 0.0f;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Same lookup as getMaxOrderFile but over the order column, again across books and folders.
     */
    @Override
    public final float getMaxOrder(int userId) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select max(`order`) from book_shelf where userId=?", 1);
        roomSQLiteQuery.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            return cursor.moveToFirst() ? cursor.getFloat(0) : 0.0f;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Returns folderName from the first of the user's rows with top == 2, the value the delete
     * statements protect. No such row, or a NULL folderName, gives null; if several rows have top
     * == 2, the query does not fix which one comes first.
     */
    @Override
    public final String getTopFolderName(int userId) {
        // In SQLite == is the same comparison as =.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select folderName from book_shelf where userId=? and top == 2", 1);
        roomSQLiteQuery.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false);
        try {
            return cursor.moveToFirst() ? (cursor.isNull(0) ? null : cursor.getString(0)) : null;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
