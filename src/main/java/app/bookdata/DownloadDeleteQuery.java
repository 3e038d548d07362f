/*
 * Provides the reusable delete statement that DownloadDaoImpl.delete binds with bookId at index 1
 * and userId at index 2.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DownloadDeleteQuery extends SharedSQLiteStatement {
    public DownloadDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from download where bookId=? and userId=?";
    }
}
