/*
 * Holds an UPDATE OR IGNORE giving the bound userId to rows with userId <= 0, top < 2 and bookId
 * <= 0, skipping rows that would break a constraint.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateUserIdQuery extends SharedSQLiteStatement {
    public UpdateUserIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update or ignore book_shelf set userId=? where userId<=0 and top < 2 and bookId <=0";
    }
}
