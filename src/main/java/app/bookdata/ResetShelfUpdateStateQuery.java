/*
 * Holds the statement that sets bookUpdateState to 0 for the row matching bookId and then userId,
 * in that bind order.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetShelfUpdateStateQuery extends SharedSQLiteStatement {
    public ResetShelfUpdateStateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update `book_shelf` set bookUpdateState=0 where bookId=? and userId=?";
    }
}
