/*
 * Supplies the SQL for a reusable delete that removes every subscribe row matching the bound
 * bookId and then userId.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SubscribeDeleteQuery extends SharedSQLiteStatement {
  public SubscribeDeleteQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "delete from subscribe where bookId=? and userId=?";
    return _query;
  }
}
