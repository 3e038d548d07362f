/*
 * Holds the update of order for folder rows (bookId <= 0) matched by tId, folderName and userId,
 * four placeholders in SQL order.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFolderOrderQuery extends SharedSQLiteStatement {
    public UpdateFolderOrderQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set `order`=? where tId =? and folderName = ? and bookId <= 0 and userId=?";
    }
}
