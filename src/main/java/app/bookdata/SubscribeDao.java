/*
 * Reads and writes the `subscribe` table, which queries match by a user id and a book id. Inserts
 * go through SubscribeInsertionAdapter and the delete through a shared statement, each inside its
 * own transaction. The two observe methods return Flowables that rerun their query each time Room
 * reports that the subscribe table changed. Their bound query objects stay alive with the Flowable
 * and are released only when its callable is finalized.
 */
package app.bookdata;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import entity.Subscribe;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SubscribeDao implements SearchDao {
  public final RoomDatabase __db;

  public final SubscribeInsertionAdapter __insertionAdapterOfSubscribe;

  public final SubscribeDeleteQuery __subscribeDeleteQuery;

  public SubscribeDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscribe = new SubscribeInsertionAdapter(__db);
    this.__subscribeDeleteQuery = new SubscribeDeleteQuery(__db);
  }

  /**
   * Inserts the whole list in one transaction, so if any insert throws, none of them is kept.
   * INSERT OR IGNORE skips rows that clash with an existing key, so existing rows are not updated.
   */
  @Override
  public void saveSubscribes(final List<Subscribe> subscribes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscribe.insert(subscribes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<Boolean> observe(final int userId, final int bookId) {
    final String _sql = "select entire from subscribe where userId=? and bookId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    // The query is bound once here and reused on every rerun, which is why it is released in
    // finalize rather than after each call.
    return RxRoom.createFlowable(__db, new String[] {"subscribe"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // The result is null both when no row matches and when entire is NULL. Otherwise 0 gives
          // false and any other value gives true.
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            final Boolean _tmpResult;
            if (_tmp == null) {
              _tmpResult = null;
            } else {
              _tmpResult = _tmp != 0;
            }
            _result = _tmpResult;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveSubscribe(final Subscribe subscribe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscribe.insert(subscribe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes bookId before userId, matching the placeholder order in SubscribeDeleteQuery, while the
   * read methods here take userId first.
   */
  @Override
  public void deleteSubscribe(final int bookId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __subscribeDeleteQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __subscribeDeleteQuery.release(_stmt);
    }
  }

  @Override
  public Flowable<int[]> observeAll(final int userId, final int bookId) {
    final String _sql = "select chapterId from subscribe where userId=? and bookId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    return RxRoom.createFlowable(__db, new String[] {"subscribe"}, new Callable<int[]>() {
      @Override
      public int[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Sized from the row count and filled in cursor order, one chapterId per matching row;
          // no match gives an empty array, never null.
          final int[] _result = new int[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final int _item;
            _item = _cursor.getInt(0);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the entire flag of one matching row, not mere presence. false comes back both when no
   * row matches and when that row's entire is 0.
   */
  @Override
  public boolean contains(final int uid, final int bookId) {
    final String _sql = "select entire from subscribe where userId=? and bookId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
