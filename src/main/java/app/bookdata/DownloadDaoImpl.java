/*
 * Stores and reads download records in the Room-managed download table for a given user and book.
 * Writes run inside transactions: insert goes through DownloadInsertAdapter, while delete and
 * progress updates bind values into the shared statements of DownloadDeleteQuery and
 * DownloadUpdateQuery. Reads take a pooled RoomSQLiteQuery. list and find return Flowables that
 * query again when the download table changes. getDownload and getDownloads run once and block the
 * calling thread. Every read turns rows into DownloadEntity the same way, wrapping the vert text
 * in BookVert.
 */
package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.BookVert;
import entity.DownloadEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The insert adapter and the two shared statements are built once, in the constructor, and reused
 * on every call. This lets each statement be compiled once and then bound again per call.
 */
public final class DownloadDaoImpl implements DownloadDao {
   /**
    * All transactions and every query in this class use this database. The three helpers below are
    * tied to the same instance.
    */
   public final RoomDatabase __db;
   public final DownloadInsertAdapter __insertionAdapterOfDownloadEntity;
   public final DownloadDeleteQuery __preparedStmtOfDeleteDownload;
   public final DownloadUpdateQuery __preparedStmtOfUpdateDownloadProgress;

   public DownloadDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfDownloadEntity = new DownloadInsertAdapter(__db);
      this.__preparedStmtOfDeleteDownload = new DownloadDeleteQuery(__db);
      this.__preparedStmtOfUpdateDownloadProgress = new DownloadUpdateQuery(__db);
   }

   /**
    * assertNotMainThread throws when called on the main thread, unless the database allows
    * main-thread queries, so callers must call this from a background thread.
    */
   @Override
   public final void insert(DownloadEntity download) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         // The adapter uses INSERT OR REPLACE. A download that conflicts with an existing row
         // overwrites that row instead of failing.
         this.__insertionAdapterOfDownloadEntity.insert(download);
         this.__db.setTransactionSuccessful();
      } finally {
         // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
         // a failed insert leaves no partial write.
         this.__db.endTransaction();
      }

   }

   /**
    * Deletes the single download record for one book and user, inside its own transaction.
    */
   @Override
   public final void delete(int bookId, int userId) {
      this.__db.assertNotMainThread();
      // acquire hands out the shared compiled statement while it is not in use. It must be
      // released in the finally block. Otherwise every later delete would compile a fresh
      // statement.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteDownload.acquire();
      // The indexes follow DownloadDeleteQuery's placeholders, bookId first and userId second. If
      // they were swapped, bookId 5 with userId 9 would match the row for book 9 and user 5
      // instead.
      _stmt.bindLong(1, bookId);
      _stmt.bindLong(2, userId);
      this.__db.beginTransaction();

      try {
         // If no row exists for the pair, this does nothing and raises no error. The affected-row
         // count is not checked.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // The statement is released only after the transaction ends, so it is not handed out
         // again while still in use.
         this.__preparedStmtOfDeleteDownload.release(_stmt);
      }

   }

   /**
    * Changes only the four progress columns of an existing row and leaves bookName, subClassName,
    * chapterId and vert as they are.
    */
   @Override
   public final void updateDownloadProgress(int bookId, int userId, int downloadState, int downloadedChapterNum, long updateTime, int downloadingChapterNum) {
      this.__db.assertNotMainThread();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDownloadProgress.acquire();
      // The bind order must mirror DownloadUpdateQuery: the four SET values go at indexes 1 to 4,
      // then the WHERE keys. For example, bookId 7 goes at index 5 and userId 3 at index 6.
      _stmt.bindLong(1, downloadState);
      _stmt.bindLong(2, downloadedChapterNum);
      _stmt.bindLong(3, updateTime);
      _stmt.bindLong(4, downloadingChapterNum);
      _stmt.bindLong(5, bookId);
      _stmt.bindLong(6, userId);
      this.__db.beginTransaction();

      try {
         // An UPDATE never creates a row. If no download exists for this book and user, nothing
         // changes, and the caller must insert first.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfUpdateDownloadProgress.release(_stmt);
      }

   }

   /**
    * Returns a stream of the user's downloads. The highest downloadState comes first, and within
    * one state the oldest updateTime comes first.
    */
   @Override
   public final Flowable<List<DownloadEntity>> list(int userId) {
      // Example of the order, as (state, time): rows (1,50), (2,10), (1,20) come back as (2,10),
      // (1,20), (1,50).
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from download where userId=? order by downloadState desc, updateTime", 1);
      _statement.bindLong(1, userId);
      // RxRoom watches the download table and calls call() again each time the table is
      // invalidated. The same bound statement serves every emission, so it is not released after
      // the first query.
      return RxRoom.createFlowable(this.__db, new String[]{"download"}, new Callable<List<DownloadEntity>>() {
         // The pooled statement goes back to Room only when this callable is garbage collected,
         // because every re-query needs it until then.
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<DownloadEntity> call() throws Exception {
            // Each run opens a new cursor on the same statement and closes it in the finally block
            // below, even if mapping throws.
            Cursor _cursor = DBUtil.query(DownloadDaoImpl.this.__db, _statement, false);

            List<DownloadEntity> downloads;
            try {
               // Column indexes are looked up by name once per query, not once per row.
               // getColumnIndexOrThrow throws if the result lacks any of these columns, which
               // fails that emission.
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
               int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
               int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
               int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
               int _cursorIndexOfDownloadedChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedChapterNum");
               int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
               int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
               int _cursorIndexOfDownloadingChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingChapterNum");
               int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
               // The list is sized to the row count, so adding never makes it grow. With no rows
               // for the user, the result is an empty list, not null.
               List<DownloadEntity> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                  int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                  String _tmpBookName;
                  // For text columns, SQL NULL stays a Java null and is not read as text.
                  if (_cursor.isNull(_cursorIndexOfBookName)) {
                     _tmpBookName = null;
                  } else {
                     _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                  }

                  String _tmpSubClassName;
                  if (_cursor.isNull(_cursorIndexOfSubClassName)) {
                     _tmpSubClassName = null;
                  } else {
                     _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                  }

                  int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                  int _tmpDownloadedChapterNum = _cursor.getInt(_cursorIndexOfDownloadedChapterNum);
                  int _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                  // updateTime is read as a long and the other numeric columns as ints, matching
                  // how DownloadInsertAdapter binds them.
                  long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  int _tmpDownloadingChapterNum = _cursor.getInt(_cursorIndexOfDownloadingChapterNum);
                  BookVert _tmpVert;
                  // vert is wrapped in a BookVert only when the column has a value, and a NULL
                  // column gives a null vert. DownloadInsertAdapter stores both a null vert and a
                  // BookVert with a null string as NULL. So either one comes back here as a null
                  // vert.
                  if (!_cursor.isNull(_cursorIndexOfVert)) {
                     String _tmp = null;
                     if (!_cursor.isNull(_cursorIndexOfVert)) {
                        _tmp = _cursor.getString(_cursorIndexOfVert);
                     }

                     _tmpVert = new BookVert(_tmp);
                  } else {
                     _tmpVert = null;
                  }

                  // The constructor arguments do not follow the column order, because vert comes
                  // fifth. Any change to DownloadEntity's constructor must be matched here and in
                  // find and getDownload.
                  DownloadEntity _item = new DownloadEntity(_tmpUserId, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpDownloadState, _tmpDownloadedChapterNum, _tmpChapterId, _tmpUpdateTime, _tmpDownloadingChapterNum);
                  _result.add(_item);
               }

               downloads = _result;
            } finally {
               _cursor.close();
            }

            return downloads;
         }
      });
   }

   /**
    * A stream of the single download for one book and user. It queries again whenever the download
    * table changes.
    */
   @Override
   public final Flowable<DownloadEntity> find(int bookId, int userId) {
      // bookId is bound at index 1 and userId at index 2, matching the placeholder order in the
      // SQL.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2);
      _statement.bindLong(1, bookId);
      _statement.bindLong(2, userId);
      // As in list, the statement stays bound for the Flowable's whole life and is released only
      // in finalize.
      return RxRoom.createFlowable(this.__db, new String[]{"download"}, new Callable<DownloadEntity>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public DownloadEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(DownloadDaoImpl.this.__db, _statement, false);

            DownloadEntity download;
            try {
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
               int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
               int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
               int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
               int _cursorIndexOfDownloadedChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedChapterNum");
               int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
               int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
               int _cursorIndexOfDownloadingChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingChapterNum");
               int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
               DownloadEntity _result = null;
               // Only the first matching row is mapped. With no match, moveToFirst is false and
               // _result stays null.
               if (_cursor.moveToFirst()) {
                  int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                  int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                  String _tmpBookName;
                  if (_cursor.isNull(_cursorIndexOfBookName)) {
                     _tmpBookName = null;
                  } else {
                     _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                  }

                  String _tmpSubClassName;
                  if (_cursor.isNull(_cursorIndexOfSubClassName)) {
                     _tmpSubClassName = null;
                  } else {
                     _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                  }

                  int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                  int _tmpDownloadedChapterNum = _cursor.getInt(_cursorIndexOfDownloadedChapterNum);
                  int _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                  long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  int _tmpDownloadingChapterNum = _cursor.getInt(_cursorIndexOfDownloadingChapterNum);
                  BookVert _tmpVert;
                  if (!_cursor.isNull(_cursorIndexOfVert)) {
                     String _tmp = null;
                     if (!_cursor.isNull(_cursorIndexOfVert)) {
                        _tmp = _cursor.getString(_cursorIndexOfVert);
                     }

                     _tmpVert = new BookVert(_tmp);
                  } else {
                     _tmpVert = null;
                  }

                  _result = new DownloadEntity(_tmpUserId, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpDownloadState, _tmpDownloadedChapterNum, _tmpChapterId, _tmpUpdateTime, _tmpDownloadingChapterNum);
               }

               download = _result;
            } finally {
               _cursor.close();
            }

            return download;
         }
      });
   }

   /**
    * The blocking, one-time form of find. It uses the same query, run on the calling thread, and
    * returns null when no row matches.
    */
   @Override
   public final DownloadEntity getDownload(int bookId, int userId) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2);
      _statement.bindLong(1, bookId);
      _statement.bindLong(2, userId);
      // The guard runs after binding but before any database work, so a call on the main thread
      // throws before a cursor is opened.
      this.__db.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      DownloadEntity download;
      try {
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
         int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
         int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
         int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
         int _cursorIndexOfDownloadedChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedChapterNum");
         int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
         int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
         int _cursorIndexOfDownloadingChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingChapterNum");
         int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
         DownloadEntity _result = null;
         if (_cursor.moveToFirst()) {
            int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            String _tmpBookName;
            if (_cursor.isNull(_cursorIndexOfBookName)) {
               _tmpBookName = null;
            } else {
               _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
            }

            String _tmpSubClassName;
            if (_cursor.isNull(_cursorIndexOfSubClassName)) {
               _tmpSubClassName = null;
            } else {
               _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
            }

            int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            int _tmpDownloadedChapterNum = _cursor.getInt(_cursorIndexOfDownloadedChapterNum);
            int _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            int _tmpDownloadingChapterNum = _cursor.getInt(_cursorIndexOfDownloadingChapterNum);
            BookVert _tmpVert;
            if (!_cursor.isNull(_cursorIndexOfVert)) {
               String _tmp = null;
               if (!_cursor.isNull(_cursorIndexOfVert)) {
                  _tmp = _cursor.getString(_cursorIndexOfVert);
               }

               _tmpVert = new BookVert(_tmp);
            } else {
               _tmpVert = null;
            }

            _result = new DownloadEntity(_tmpUserId, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpDownloadState, _tmpDownloadedChapterNum, _tmpChapterId, _tmpUpdateTime, _tmpDownloadingChapterNum);
         }

         download = _result;
      } finally {
         _cursor.close();
         // Nothing runs this statement again, so it goes straight back to the pool, unlike in the
         // Flowable methods.
         _statement.release();
      }

      return download;
   }

   /**
    * The blocking form of a per-user listing. It runs once on the calling thread and returns a new
    * list.
    */
   @Override
   public final List<DownloadEntity> getDownloads(int userId) {
      // The order is ascending downloadState only, the reverse of list's primary order, with no
      // updateTime tie-break. Rows with equal states come in whatever order SQLite returns them.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from download where userId=? order by downloadState", 1);
      _statement.bindLong(1, userId);
      this.__db.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      List<DownloadEntity> downloads;
      try {
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
         int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
         int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
         int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
         int _cursorIndexOfDownloadedChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedChapterNum");
         int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
         int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
         int _cursorIndexOfDownloadingChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingChapterNum");
         int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
         // A user with no downloads gets an empty list, not null.
         List<DownloadEntity> _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            String _tmpBookName;
            if (_cursor.isNull(_cursorIndexOfBookName)) {
               _tmpBookName = null;
            } else {
               _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
            }

            String _tmpSubClassName;
            if (_cursor.isNull(_cursorIndexOfSubClassName)) {
               _tmpSubClassName = null;
            } else {
               _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
            }

            int _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            int _tmpDownloadedChapterNum = _cursor.getInt(_cursorIndexOfDownloadedChapterNum);
            int _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            int _tmpDownloadingChapterNum = _cursor.getInt(_cursorIndexOfDownloadingChapterNum);
            BookVert _tmpVert;
            if (!_cursor.isNull(_cursorIndexOfVert)) {
               String _tmp = null;
               if (!_cursor.isNull(_cursorIndexOfVert)) {
                  _tmp = _cursor.getString(_cursorIndexOfVert);
               }

               _tmpVert = new BookVert(_tmp);
            } else {
               _tmpVert = null;
            }

            DownloadEntity _item = new DownloadEntity(_tmpUserId, _tmpBookId, _tmpBookName, _tmpSubClassName, _tmpVert, _tmpDownloadState, _tmpDownloadedChapterNum, _tmpChapterId, _tmpUpdateTime, _tmpDownloadingChapterNum);
            _result.add(_item);
         }

         downloads = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return downloads;
   }
}
