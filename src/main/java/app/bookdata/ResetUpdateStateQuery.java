/*
 * Supplies the SQL for a reusable update that sets bookUpdateState to 0 for the book whose bookId
 * is bound.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetUpdateStateQuery extends SharedSQLiteStatement {
  public ResetUpdateStateQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update `book` set bookUpdateState=0 where bookId=?";
    return _query;
  }
}
