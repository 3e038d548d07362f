package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.m0_2;

public final class SubscribeDeleteQuery extends m0_2 {
  public SubscribeDeleteQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // Removes every row for this book and user, whatever its `chapterId` or `entire` value.
    final String _query = "delete from subscribe where bookId=? and userId=?";
    return _query;
  }
}
