/*
 * Holds the update setting userId, order and orderFile on every row with the given bookId, with no
 * userId filter.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBookPositionQuery extends SharedSQLiteStatement {
    public UpdateBookPositionQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update book_shelf set userId=?, `order`=?,orderFile=? where bookId =? ";
    }
}
