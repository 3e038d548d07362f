package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.f0_2;
import androidx.room.k0_2;

import app.bookmodel.Subscribe;

import java.util.List;
import java.util.concurrent.Callable;

import kc.e_2;
import v0.f_2;

/**
 * Data access for the `subscribe` table, with one row per stored subscription entry for a user and
 * book.
 */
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
   * The whole list goes through INSERT OR IGNORE in one `c`/`p`/`k` bracket. Conflicting entries
   * keep their existing row and are skipped.
   */
  @Override
  public void saveSubscribes(final List<Subscribe> subscribes) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfSubscribe.f(subscribes);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * Emits null when there is no row or when `entire` is NULL. Otherwise it emits true for any
   * nonzero value. Only the first matching row is read.
   */
  @Override
  public e_2<Boolean> observeEntireSubscribe(final int userId, final int bookId) {
    final String _sql = "select entire from subscribe where userId=? and bookId=?";
    final f0_2 _statement = f0_2.d(_sql, 2);
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    _argIndex = 2;
    _statement.G(_argIndex, bookId);
    // The statement is reused on every `call()` and released only in `finalize`, so it must not be
    // released inside `call()`.
    return k0_2.a(__db, new String[] {"subscribe"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = u0.c_2.b(__db, _statement, false);
        try {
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
        _statement.k();
      }
    });
  }

  @Override
  public void saveSubscribe(final Subscribe subscribe) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfSubscribe.g(subscribe);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * `bookId` is bound first and `userId` second to match the delete SQL. This is the reverse of
   * the parameter order of the observe and `isEntireSubscribed` methods.
   */
  @Override
  public void deleteSubscribe(final int bookId, final int userId) {
    __db.b();
    final f_2 _stmt = __subscribeDeleteQuery.a();
    int _argIndex = 1;
    _stmt.G(_argIndex, bookId);
    _argIndex = 2;
    _stmt.G(_argIndex, userId);
    __db.c();
    try {
      _stmt.p();
      __db.p();
    } finally {
      __db.k();
      __subscribeDeleteQuery.d(_stmt);
    }
  }

  /**
   * Emits one chapter id per matching row, and an empty array when there are none.
   */
  @Override
  public e_2<int[]> observeChapterIds(final int userId, final int bookId) {
    final String _sql = "select chapterId from subscribe where userId=? and bookId=?";
    final f0_2 _statement = f0_2.d(_sql, 2);
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    _argIndex = 2;
    _statement.G(_argIndex, bookId);
    return k0_2.a(__db, new String[] {"subscribe"}, new Callable<int[]>() {
      @Override
      public int[] call() throws Exception {
        final Cursor _cursor = u0.c_2.b(__db, _statement, false);
        try {
          // The array is sized from the row count, and `_index` fills it from 0 in cursor order.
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
        _statement.k();
      }
    });
  }

  /**
   * Blocking one-shot version of `observeEntireSubscribe`. No row gives false instead of null, and
   * `limit 1` reads at most one row.
   */
  @Override
  public boolean isEntireSubscribed(final int uid, final int bookId) {
    final String _sql = "select entire from subscribe where userId=? and bookId=? limit 1";
    final f0_2 _statement = f0_2.d(_sql, 2);
    int _argIndex = 1;
    _statement.G(_argIndex, uid);
    _argIndex = 2;
    _statement.G(_argIndex, bookId);
    __db.b();
    final Cursor _cursor = u0.c_2.b(__db, _statement, false);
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
      _statement.k();
    }
  }
}
