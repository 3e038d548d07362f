/*
 * Holds the update of folderName and order for book rows matched by tId and userId, four
 * placeholders bound in that order.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFolderNameOrderQuery extends SharedSQLiteStatement {
    public UpdateFolderNameOrderQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set folderName=?,`order`=? where tId=? and bookId > 0 and userId=?";
    }
}
