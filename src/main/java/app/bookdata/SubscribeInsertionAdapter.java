package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.p_2;

import app.bookmodel.Subscribe;

import v0.f_2;

/**
 * Binds a `Subscribe` to an INSERT OR IGNORE into `subscribe`.
 */
public final class SubscribeInsertionAdapter extends p_2 {
  public SubscribeInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // On a conflict the existing row stays and the new one is dropped.
    return "INSERT OR IGNORE INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)";
  }

  @Override
  public void e(f_2 stmt, Object entity) {
    final Subscribe value = (Subscribe) entity;
    stmt.G(1, value.bookId);
    stmt.G(2, value.chapterId);
    final int _tmp;
    _tmp = value.entire ? 1 : 0;
    stmt.G(3, _tmp);
    stmt.G(4, value.userId);
  }
}
