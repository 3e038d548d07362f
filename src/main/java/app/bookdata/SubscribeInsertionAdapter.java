/*
 * Binds a Subscribe's four fields, in column order, into an INSERT OR IGNORE on `subscribe`,
 * storing entire as 1 or 0. A row that clashes with an existing key is skipped without error.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import entity.Subscribe;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SubscribeInsertionAdapter extends EntityInsertionAdapter {
  public SubscribeInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR IGNORE INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    final Subscribe value = (Subscribe) entity;
    stmt.bindLong(1, value.bookId);
    stmt.bindLong(2, value.chapterId);
    final int _tmp;
    _tmp = value.entire ? 1 : 0;
    stmt.bindLong(3, _tmp);
    stmt.bindLong(4, value.userId);
  }
}
