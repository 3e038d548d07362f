package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Placeholders are bookId, then userId; the backquoted table name is the same table.
 */
public final class ResetUpdateStateQuery extends SharedSQLiteStatement {
    public ResetUpdateStateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "update `book_shelf` set bookUpdateState=0 where bookId=? and userId=?";
    }
}
