/*
 * Binds a BookShelfBook into an INSERT OR REPLACE on book_shelf for Room's EntityInsertionAdapter,
 * which compiles createQuery once and calls bind for each entity it inserts.
 */
package app.bookdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import entity.BookShelfBook;
import entity.BookVert;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Extends the raw EntityInsertionAdapter type, so bind receives Object and casts it itself.
 */
public final class BookShelfItemInsert extends EntityInsertionAdapter {
    public BookShelfItemInsert(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Twenty-one columns and twenty-one placeholders; bind fills them by position, so this
        // list and the bind indices must change together. OR REPLACE deletes a conflicting row and
        // inserts this one.
        return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // A value of any type other than BookShelfBook throws ClassCastException here.
        BookShelfBook entity = (BookShelfBook) value;
        statement.bindLong(1, entity.userId);
        statement.bindLong(2, entity.sectionId);
        statement.bindLong(3, entity.bookStatus);
        statement.bindLong(4, entity.bookUpdate);
        statement.bindLong(5, entity.bookChapters);
        statement.bindLong(6, entity.lastChapterId);
        // Each nullable string gets an explicit bindNull, because bindString does not accept null.
        String lastChapterTitle = entity.lastChapterTitle;
        if (lastChapterTitle == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, lastChapterTitle);
        }
        statement.bindLong(8, entity.isGive);
        statement.bindLong(9, entity.bookId);
        String bookName = entity.bookName;
        if (bookName == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, bookName);
        }
        String subClassName = entity.subClassName;
        if (subClassName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, subClassName);
        }
        String badgeText = entity.badgeText;
        if (badgeText == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, badgeText);
        }
        String badgeColor = entity.badgeColor;
        if (badgeColor == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, badgeColor);
        }
        String tId = entity.tId;
        if (tId == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, tId);
        }
        String folderName = entity.folderName;
        if (folderName == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, folderName);
        }
        // Floats are widened to double for SQLite; the DAO's getFloat narrows them back to the
        // same float.
        statement.bindDouble(16, entity.orderFile);
        statement.bindDouble(17, entity.order);
        statement.bindLong(18, entity.top);
        statement.bindLong(19, entity.createTime);
        // Stored as 1 or 0; the DAO reads any non-zero value back as true.
        statement.bindLong(20, entity.bookUpdateState ? 1 : 0);
        // A missing BookVert and a BookVert with a null vert both store NULL, and reading NULL
        // back yields no BookVert at all.
        BookVert bookVert = entity.bookVert;
        if (bookVert != null) {
            if (bookVert.vert == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, bookVert.vert);
            }
        } else {
            statement.bindNull(21);
        }
    }
}
