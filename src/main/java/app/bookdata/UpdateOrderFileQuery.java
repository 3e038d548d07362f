/*
 * Holds the update of orderFile for book rows (bookId > 0) selected by tId and userId, bound as
 * orderFile, tId, userId.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOrderFileQuery extends SharedSQLiteStatement {
    public UpdateOrderFileQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set orderFile=? where tId =? and bookId > 0 and userId=?";
    }
}
