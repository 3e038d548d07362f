/*
 * Holds the delete of one user's row by bookId then userId, sparing rows whose top is 2 or more.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookQuery extends SharedSQLiteStatement {
    public DeleteBookQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from book_shelf where bookId=? and userId=? and top < 2";
    }
}
