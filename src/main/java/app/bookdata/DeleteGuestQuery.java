/*
 * Holds a parameterless delete of every row with userId <= 0 and top below 2, books and folders
 * alike.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGuestQuery extends SharedSQLiteStatement {
    public DeleteGuestQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from book_shelf where userId<=0 and top < 2";
    }
}
