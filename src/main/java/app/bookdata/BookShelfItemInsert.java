package app.bookdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import bookentity.BookShelfBook;
import bookentity.BookVert;
import v0.f_2;

/**
 * Binds a BookShelfBook to the INSERT OR REPLACE. Positions 1 to 21 follow the column list in the
 * SQL, not the BookShelfBook constructor order, so a new column must go into both the list and the
 * binding at the same index.
 */
public final class BookShelfItemInsert extends EntityInsertionAdapter {
    public BookShelfItemInsert(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * A clashing row is deleted and replaced whole, so every column of the new row comes from this
     * entity.
     */
    @Override
    public final void e(f_2 statement, Object value) {
        BookShelfBook entity = (BookShelfBook) value;
        statement.G(1, entity.userId);
        statement.G(2, entity.sectionId);
        statement.G(3, entity.bookStatus);
        statement.G(4, entity.bookUpdate);
        statement.G(5, entity.bookChapters);
        statement.G(6, entity.lastChapterId);
        String lastChapterTitle = entity.lastChapterTitle;
        if (lastChapterTitle == null) {
            statement.a0(7);
        } else {
            statement.m(7, lastChapterTitle);
        }
        statement.G(8, entity.isGive);
        statement.G(9, entity.bookId);
        String bookName = entity.bookName;
        if (bookName == null) {
            statement.a0(10);
        } else {
            statement.m(10, bookName);
        }
        String subClassName = entity.subClassName;
        if (subClassName == null) {
            statement.a0(11);
        } else {
            statement.m(11, subClassName);
        }
        String badgeText = entity.badgeText;
        if (badgeText == null) {
            statement.a0(12);
        } else {
            statement.m(12, badgeText);
        }
        String badgeColor = entity.badgeColor;
        if (badgeColor == null) {
            statement.a0(13);
        } else {
            statement.m(13, badgeColor);
        }
        String tId = entity.tId;
        if (tId == null) {
            statement.a0(14);
        } else {
            statement.m(14, tId);
        }
        String folderName = entity.folderName;
        if (folderName == null) {
            statement.a0(15);
        } else {
            statement.m(15, folderName);
        }
        statement.u(16, entity.orderFile);
        statement.u(17, entity.order);
        statement.G(18, entity.top);
        statement.G(19, entity.createTime);
        // The boolean is stored as 1 or 0; readers treat any non-zero value as true.
        statement.G(20, entity.bookUpdateState ? 1 : 0);
        // A null BookVert and a BookVert with a null vert both store NULL, and a NULL column reads
        // back as a null BookVert.
        BookVert bookVert = entity.bookVert;
        if (bookVert != null) {
            if (bookVert.vert == null) {
                statement.a0(21);
            } else {
                statement.m(21, bookVert.vert);
            }
        } else {
            statement.a0(21);
        }
    }
}
