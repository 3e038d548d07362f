/*
 * Holds the delete of folder rows (bookId <= 0) by name then userId, sparing rows with top >= 2.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFolderQuery extends SharedSQLiteStatement {
    public DeleteFolderQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from book_shelf where folderName = ? and userId=? and bookId <=0 and top < 2";
    }
}
