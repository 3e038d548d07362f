/*
 * Reads and writes the `book` table through Room on the calling thread. Lookups bind ids into
 * pooled RoomSQLiteQuery objects and map every column of each cursor row into a Book. They close
 * the cursor and release the query in finally. Single-row updates reuse the three shared
 * statements built in the constructor, and saveBook writes whole rows through
 * BookInsertionAdapter. Each write runs inside its own transaction, which commits only when the
 * statement returns without throwing. A statement borrowed with acquire is handed back with
 * release once it has run.
 */
package app.bookdata;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import entity.Book;
import entity.BookVert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookDao extends BaseBookDao {
  /**
   * Database used by every method here, both to run SQL and to open and end each method's
   * transaction.
   */
  public final RoomDatabase __db;

  public final BookInsertionAdapter __insertionAdapterOfBook;

  /**
   * Each shared statement compiles its SQL once and is lent out by acquire and taken back by
   * release. Every method that borrows one therefore releases it in a finally block, even when the
   * update throws.
   */
  public final BookChapterUpdateQuery __bookChapterUpdateQuery;

  public final ResetUpdateStateQuery __resetUpdateStateQuery;

  public final SetUpdateStateQuery __setUpdateStateQuery;

  /**
   * Builds every helper against this same database, so the statements they run belong to the
   * transactions this DAO opens.
   */
  public BookDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBook = new BookInsertionAdapter(__db);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__bookChapterUpdateQuery = new BookChapterUpdateQuery(__db);
    this.__resetUpdateStateQuery = new ResetUpdateStateQuery(__db);
    this.__setUpdateStateQuery = new SetUpdateStateQuery(__db);
  }

  /**
   * Marks one book with bookUpdateState=1. The id is bound before the transaction opens. An id
   * that matches no row changes nothing and raises no error.
   */
  @Override
  public void setUpdateState(final int bookId) {
    // Room's guard that throws if this blocking call is made inside a coroutine-based suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Borrows the cached statement; the finally block below returns it with release, after
    // endTransaction.
    final SupportSQLiteStatement _stmt = __setUpdateStateQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      // `__db.setTransactionSuccessful()` is reached only if execution returns normally, so a throw skips it and goes
      // straight to the finally block.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __setUpdateStateQuery.release(_stmt);
    }
  }

  /**
   * Loads the book whose bookId matches, or returns null when the query yields no row. If several
   * rows matched, only the first row the cursor returns would be mapped.
   */
  @Override
  public Book findBook(final int bookId) {
    final String _sql = "select * from book where bookId=?";
    // Gets a pooled query object sized for one bound argument; the finally block releases it after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database. The false argument tells DBUtil not to copy the
    // cursor first, so it stays open until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws IllegalArgumentException here rather than letting a wrong index be read later.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfChapterUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
      final int _cursorIndexOfVoteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
      final int _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
      final int _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
      final int _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
      final int _cursorIndexOfAuthorHomeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
      final int _cursorIndexOfTotalPv = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPv");
      final int _cursorIndexOfVipBookLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipBookLabel");
      final int _cursorIndexOfBookVip = CursorUtil.getColumnIndexOrThrow(_cursor, "bookVip");
      final int _cursorIndexOfIsVipPreempt = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipPreempt");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      final Book _result;
      // moveToFirst is false on an empty cursor, which leads to the null result further down.
      if(_cursor.moveToFirst()) {
        final int _tmpBookId;
        // Numeric columns are read without an isNull test, while every text column below gets one
        // so that a SQL NULL becomes a Java null.
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpChapterCount;
        _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final int _tmpAuthorId;
        _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpShortCaption;
        if (_cursor.isNull(_cursorIndexOfShortCaption)) {
          _tmpShortCaption = null;
        } else {
          _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpSubcategory;
        if (_cursor.isNull(_cursorIndexOfSubcategory)) {
          _tmpSubcategory = null;
        } else {
          _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        }
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null;
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        }
        final long _tmpChapterUpdateTime;
        _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime);
        final int _tmpVoteNumber;
        _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber);
        final int _tmpReadNumber;
        _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final int _tmpWordCount;
        _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final boolean _tmpEntireSubscribe;
        // Booleans are stored as integers: 0 maps to false, and any other value, such as 1 or 2,
        // maps to true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEntireSubscribe);
        _tmpEntireSubscribe = _tmp != 0;
        final long _tmpBookUpdateTime;
        _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime);
        final long _tmpChapterLatestUpdate;
        _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
        final String _tmpEvaluation;
        if (_cursor.isNull(_cursorIndexOfEvaluation)) {
          _tmpEvaluation = null;
        } else {
          _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        }
        final boolean _tmpBookUpdateState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookUpdateState);
        _tmpBookUpdateState = _tmp_1 != 0;
        final float _tmpScore;
        // score is read with getFloat; BookInsertionAdapter writes it with bindDouble.
        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        final String _tmpBookTag;
        if (_cursor.isNull(_cursorIndexOfBookTag)) {
          _tmpBookTag = null;
        } else {
          _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpCopyright;
        if (_cursor.isNull(_cursorIndexOfCopyright)) {
          _tmpCopyright = null;
        } else {
          _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
        }
        final int _tmpIsOriginal;
        _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
        final String _tmpAgeClass;
        if (_cursor.isNull(_cursorIndexOfAgeClass)) {
          _tmpAgeClass = null;
        } else {
          _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass);
        }
        final String _tmpAuthorHomeLink;
        if (_cursor.isNull(_cursorIndexOfAuthorHomeLink)) {
          _tmpAuthorHomeLink = null;
        } else {
          _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink);
        }
        final String _tmpTotalPv;
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null;
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv);
        }
        final int _tmpVipBookLabel;
        _tmpVipBookLabel = _cursor.getInt(_cursorIndexOfVipBookLabel);
        final int _tmpBookVip;
        _tmpBookVip = _cursor.getInt(_cursorIndexOfBookVip);
        final int _tmpIsVipPreempt;
        _tmpIsVipPreempt = _cursor.getInt(_cursorIndexOfIsVipPreempt);
        final BookVert _tmpVert;
        // A NULL vert column yields a null BookVert; otherwise the stored text is wrapped in a new
        // BookVert.
        if (! _cursor.isNull(_cursorIndexOfVert)) {
          final String _tmpVert_1;
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert_1 = null;
          } else {
            _tmpVert_1 = _cursor.getString(_cursorIndexOfVert);
          }
          _tmpVert = new BookVert(_tmpVert_1);
        }  else  {
          _tmpVert = null;
        }
        // Arguments follow the Book constructor's parameter order, not the column order above.
        // vert goes sixth, straight after authorId, so both lists must be kept in step separately
        // when a field is added.
        _result = new Book(_tmpBookId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpVert,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpAuthorHomeLink,_tmpTotalPv,_tmpVipBookLabel,_tmpBookVip,_tmpIsVipPreempt);
      } else {
        // No matching row: the caller receives null, not an empty Book.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, including a throw from getColumnIndexOrThrow, so neither the cursor
      // nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the books whose bookId appears in ids, in whatever order the cursor yields them, not
   * the order of ids. Ids with no row are simply absent. A repeated id still matches its row only
   * once, so the list can be shorter than ids.
   */
  @Override
  public List<Book> getBooksByIds(final int[] ids) {
    StringBuilder _stringBuilder = new StringBuilder("select * from book where bookId in (");
    // A null array fails here with NullPointerException before any query is built.
    final int _inputSize = ids.length;
    // Appends one comma-separated placeholder per id. For ids {4, 9, 9} the SQL becomes "select *
    // from book where bookId in (?,?,?)".
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, since the SQL has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in array order to positions 1 through n. With {4, 9, 9}, position 1 gets 4 and
    // positions 2 and 3 both get 9.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfChapterUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
      final int _cursorIndexOfVoteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
      final int _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
      final int _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
      final int _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
      final int _cursorIndexOfAuthorHomeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
      final int _cursorIndexOfTotalPv = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPv");
      final int _cursorIndexOfVipBookLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipBookLabel");
      final int _cursorIndexOfBookVip = CursorUtil.getColumnIndexOrThrow(_cursor, "bookVip");
      final int _cursorIndexOfIsVipPreempt = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipPreempt");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      // getCount only presizes the list; rows are appended one by one as the loop walks the
      // cursor.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty cursor skips the loop and an empty
      // list comes back, never null.
      while(_cursor.moveToNext()) {
        final Book _item_1;
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpChapterCount;
        _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final int _tmpAuthorId;
        _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpShortCaption;
        if (_cursor.isNull(_cursorIndexOfShortCaption)) {
          _tmpShortCaption = null;
        } else {
          _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpSubcategory;
        if (_cursor.isNull(_cursorIndexOfSubcategory)) {
          _tmpSubcategory = null;
        } else {
          _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        }
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null;
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        }
        final long _tmpChapterUpdateTime;
        _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime);
        final int _tmpVoteNumber;
        _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber);
        final int _tmpReadNumber;
        _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final int _tmpWordCount;
        _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final boolean _tmpEntireSubscribe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEntireSubscribe);
        _tmpEntireSubscribe = _tmp != 0;
        final long _tmpBookUpdateTime;
        _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime);
        final long _tmpChapterLatestUpdate;
        _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
        final String _tmpEvaluation;
        if (_cursor.isNull(_cursorIndexOfEvaluation)) {
          _tmpEvaluation = null;
        } else {
          _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        }
        final boolean _tmpBookUpdateState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookUpdateState);
        _tmpBookUpdateState = _tmp_1 != 0;
        final float _tmpScore;
        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        final String _tmpBookTag;
        if (_cursor.isNull(_cursorIndexOfBookTag)) {
          _tmpBookTag = null;
        } else {
          _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpCopyright;
        if (_cursor.isNull(_cursorIndexOfCopyright)) {
          _tmpCopyright = null;
        } else {
          _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
        }
        final int _tmpIsOriginal;
        _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
        final String _tmpAgeClass;
        if (_cursor.isNull(_cursorIndexOfAgeClass)) {
          _tmpAgeClass = null;
        } else {
          _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass);
        }
        final String _tmpAuthorHomeLink;
        if (_cursor.isNull(_cursorIndexOfAuthorHomeLink)) {
          _tmpAuthorHomeLink = null;
        } else {
          _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink);
        }
        final String _tmpTotalPv;
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null;
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv);
        }
        final int _tmpVipBookLabel;
        _tmpVipBookLabel = _cursor.getInt(_cursorIndexOfVipBookLabel);
        final int _tmpBookVip;
        _tmpBookVip = _cursor.getInt(_cursorIndexOfBookVip);
        final int _tmpIsVipPreempt;
        _tmpIsVipPreempt = _cursor.getInt(_cursorIndexOfIsVipPreempt);
        final BookVert _tmpVert;
        // Same vert handling as findBook: a NULL column gives a null BookVert.
        if (! _cursor.isNull(_cursorIndexOfVert)) {
          final String _tmpVert_1;
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert_1 = null;
          } else {
            _tmpVert_1 = _cursor.getString(_cursorIndexOfVert);
          }
          _tmpVert = new BookVert(_tmpVert_1);
        }  else  {
          _tmpVert = null;
        }
        _item_1 = new Book(_tmpBookId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpVert,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpAuthorHomeLink,_tmpTotalPv,_tmpVipBookLabel,_tmpBookVip,_tmpIsVipPreempt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // As in findBook, the cursor closes and the pooled query is released even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Clears the flag by setting bookUpdateState=0 for one book. It follows the same acquire, bind,
   * transaction and release sequence as setUpdateState.
   */
  @Override
  public void resetUpdateState(final int bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __resetUpdateStateQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so the caller cannot tell whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __resetUpdateStateQuery.release(_stmt);
    }
  }

  /**
   * Writes one book through the adapter's INSERT OR REPLACE. A row that conflicts with it on a
   * unique or primary key is deleted and replaced with all 36 column values from the object,
   * including bookUpdateState and chapterLatestUpdate.
   */
  @Override
  public void saveBook(final Book book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or the insert throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the insert back.
      __insertionAdapterOfBook.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited saveBooks in one transaction. Every write it makes through this database
   * commits together or, if it throws, is rolled back together.
   */
  @Override
  public void saveBooks(final List<Book> books, final boolean deleteOldList) {
    __db.beginTransaction();
    try {
      super.saveBooks(books, deleteOldList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites a book's chapter summary in one UPDATE. The SQL first copies the row's current
   * chapterUpdateTime into chapterLatestUpdate, then sets chapterCount, lastChapterId,
   * lastChapterTitle and bookUpdateTime. chapterUpdateTime itself is left unchanged.
   */
  @Override
  public void updateChapterInfo(final int bookId, final int chapterCount, final int lastChapterId,
      final String lastChapterTitle, final long bookUpdateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __bookChapterUpdateQuery.acquire();
    int _argIndex = 1;
    // Parameters are bound by placeholder position, not by method order. For updateChapterInfo(7,
    // 120, 3456, "Ch. 9", 1000L), position 1 gets 120, 2 gets 3456, 3 gets "Ch. 9", 4 gets 1000,
    // and 5, in the where clause, gets 7.
    _stmt.bindLong(_argIndex, chapterCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastChapterId);
    _argIndex = 3;
    // A null title is stored as SQL NULL, which findBook maps back to a null lastChapterTitle.
    if (lastChapterTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastChapterTitle);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, bookUpdateTime);
    _argIndex = 5;
    // bookId is bound last because its placeholder sits in the where clause at the end of the SQL.
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __bookChapterUpdateQuery.release(_stmt);
    }
  }
}
