/*
 * Holds the update of order for book rows (bookId > 0) selected by tId and userId, bound as order,
 * tId, userId.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBookOrderQuery extends SharedSQLiteStatement {
    public UpdateBookOrderQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set `order`=?  where tId =? and bookId > 0 and userId=?";
    }
}
