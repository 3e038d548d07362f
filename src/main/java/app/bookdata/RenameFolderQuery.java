/*
 * Holds the rename statement: the new folderName first, then the old name and userId that select
 * rows, with no bookId filter.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RenameFolderQuery extends SharedSQLiteStatement {
    public RenameFolderQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set folderName=? where folderName=? and userId=?";
    }
}
