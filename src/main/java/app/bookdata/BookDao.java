package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.f0_2;

import app.bookmodel.Book;
import app.bookmodel.BookVert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import v0.f_2;

/**
 * Data access for the `book` table. Each write statement comes from its own query object and is
 * handed back through `d` after use. Reads map every column by name into a `Book`.
 */
public final class BookDao extends BaseBookDao {
  public final RoomDatabase __db;

  public final BookInsertionAdapter __insertionAdapterOfBook;

  public final BookChapterUpdateQuery __bookChapterUpdateQuery;

  public final ResetUpdateStateQuery __resetUpdateStateQuery;

  public final SetUpdateStateQuery __setUpdateStateQuery;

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
   * Sets `bookUpdateState` to 1 for one book. An id with no row changes nothing and raises no
   * error.
   */
  @Override
  public void setUpdateState(final int bookId) {
    __db.b();
    final f_2 _stmt = __setUpdateStateQuery.a();
    int _argIndex = 1;
    // `bookId` is the only placeholder in the statement, so it is bound at index 1.
    _stmt.G(_argIndex, bookId);
    __db.c();
    try {
      // `__db.p()` is reached only if execution returns normally, so a throw skips it and goes
      // straight to the finally block.
      _stmt.p();
      __db.p();
    } finally {
      // `k` and `d` run even when execution throws, and `d` gets the same statement that `a()`
      // returned.
      __db.k();
      __setUpdateStateQuery.d(_stmt);
    }
  }

  /**
   * Returns the book with this id, or null when no row matches.
   */
  @Override
  public Book getBookById(final int bookId) {
    final String _sql = "select * from book where bookId=?";
    // The argument count of 1 must match the single placeholder in the SQL above.
    final f0_2 _statement = f0_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.G(_argIndex, bookId);
    __db.b();
    final Cursor _cursor = u0.c_2.b(__db, _statement, false);
    try {
      // Indices are looked up by column name, so the order of columns produced by `select *` does
      // not matter.
      final int _cursorIndexOfBookId = u0.b_2.b(_cursor, "bookId");
      final int _cursorIndexOfName = u0.b_2.b(_cursor, "name");
      final int _cursorIndexOfChapterCount = u0.b_2.b(_cursor, "chapterCount");
      final int _cursorIndexOfAuthorName = u0.b_2.b(_cursor, "authorName");
      final int _cursorIndexOfAuthorId = u0.b_2.b(_cursor, "authorId");
      final int _cursorIndexOfCaption = u0.b_2.b(_cursor, "caption");
      final int _cursorIndexOfShortCaption = u0.b_2.b(_cursor, "shortCaption");
      final int _cursorIndexOfCategory = u0.b_2.b(_cursor, "category");
      final int _cursorIndexOfSubcategory = u0.b_2.b(_cursor, "subcategory");
      final int _cursorIndexOfLastChapterId = u0.b_2.b(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = u0.b_2.b(_cursor, "lastChapterTitle");
      final int _cursorIndexOfChapterUpdateTime = u0.b_2.b(_cursor, "chapterUpdateTime");
      final int _cursorIndexOfVoteNumber = u0.b_2.b(_cursor, "voteNumber");
      final int _cursorIndexOfReadNumber = u0.b_2.b(_cursor, "readNumber");
      final int _cursorIndexOfStatus = u0.b_2.b(_cursor, "status");
      final int _cursorIndexOfLabel = u0.b_2.b(_cursor, "label");
      final int _cursorIndexOfTags = u0.b_2.b(_cursor, "tags");
      final int _cursorIndexOfWordCount = u0.b_2.b(_cursor, "wordCount");
      final int _cursorIndexOfSectionId = u0.b_2.b(_cursor, "sectionId");
      final int _cursorIndexOfEntireSubscribe = u0.b_2.b(_cursor, "entireSubscribe");
      final int _cursorIndexOfBookUpdateTime = u0.b_2.b(_cursor, "bookUpdateTime");
      final int _cursorIndexOfChapterLatestUpdate = u0.b_2.b(_cursor, "chapterLatestUpdate");
      final int _cursorIndexOfEvaluation = u0.b_2.b(_cursor, "evaluation");
      final int _cursorIndexOfBookUpdateState = u0.b_2.b(_cursor, "bookUpdateState");
      final int _cursorIndexOfScore = u0.b_2.b(_cursor, "score");
      final int _cursorIndexOfBookTag = u0.b_2.b(_cursor, "bookTag");
      final int _cursorIndexOfCreateTime = u0.b_2.b(_cursor, "createTime");
      final int _cursorIndexOfCopyright = u0.b_2.b(_cursor, "copyright");
      final int _cursorIndexOfIsOriginal = u0.b_2.b(_cursor, "isOriginal");
      final int _cursorIndexOfAgeClass = u0.b_2.b(_cursor, "ageClass");
      final int _cursorIndexOfAuthorHomeLink = u0.b_2.b(_cursor, "authorHomeLink");
      final int _cursorIndexOfTotalPv = u0.b_2.b(_cursor, "totalPv");
      final int _cursorIndexOfVipBookLabel = u0.b_2.b(_cursor, "vipBookLabel");
      final int _cursorIndexOfBookVip = u0.b_2.b(_cursor, "bookVip");
      final int _cursorIndexOfIsVipPreempt = u0.b_2.b(_cursor, "isVipPreempt");
      final int _cursorIndexOfVert = u0.b_2.b(_cursor, "vert");
      final Book _result;
      // Only the first row is read, and no row yields null.
      if(_cursor.moveToFirst()) {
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
        // Any nonzero stored value reads as true, not only 1.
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
        // A NULL `vert` gives a null `BookVert`, never a `BookVert` wrapping null. A book saved
        // with a `BookVert` whose `vert` is null therefore reads back with `vert` null.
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
        // The constructor takes `vert` sixth, right after `authorId`, while the column list puts
        // it last. Argument order follows the constructor, not the table.
        _result = new Book(_tmpBookId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpVert,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpAuthorHomeLink,_tmpTotalPv,_tmpVipBookLabel,_tmpBookVip,_tmpIsVipPreempt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.k();
    }
  }

  /**
   * Returns every book whose id is in `ids`. Rows come back in query order, not in the order of
   * `ids`, and ids with no row are simply absent.
   */
  @Override
  public List<Book> getBooksByIds(final int[] ids) {
    StringBuilder _stringBuilder = android.support.v4.media.b_2.c("select * from book where bookId in (");
    final int _inputSize = ids.length;
    // The number of placeholders written here must equal `ids.length`, because exactly one value
    // is bound per id below.
    o3.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Example: ids {3, 7} give an argument count of 2, with 3 bound at index 1 and 7 at index 2.
    final int _argCount = 0 + _inputSize;
    final f0_2 _statement = f0_2.d(_sql, _argCount);
    int _argIndex = 1;
    // Binding indices start at 1. A repeated id binds twice but still matches its row only once.
    for (int _item : ids) {
      _statement.G(_argIndex, _item);
      _argIndex++;
    }
    __db.b();
    final Cursor _cursor = u0.c_2.b(__db, _statement, false);
    try {
      final int _cursorIndexOfBookId = u0.b_2.b(_cursor, "bookId");
      final int _cursorIndexOfName = u0.b_2.b(_cursor, "name");
      final int _cursorIndexOfChapterCount = u0.b_2.b(_cursor, "chapterCount");
      final int _cursorIndexOfAuthorName = u0.b_2.b(_cursor, "authorName");
      final int _cursorIndexOfAuthorId = u0.b_2.b(_cursor, "authorId");
      final int _cursorIndexOfCaption = u0.b_2.b(_cursor, "caption");
      final int _cursorIndexOfShortCaption = u0.b_2.b(_cursor, "shortCaption");
      final int _cursorIndexOfCategory = u0.b_2.b(_cursor, "category");
      final int _cursorIndexOfSubcategory = u0.b_2.b(_cursor, "subcategory");
      final int _cursorIndexOfLastChapterId = u0.b_2.b(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = u0.b_2.b(_cursor, "lastChapterTitle");
      final int _cursorIndexOfChapterUpdateTime = u0.b_2.b(_cursor, "chapterUpdateTime");
      final int _cursorIndexOfVoteNumber = u0.b_2.b(_cursor, "voteNumber");
      final int _cursorIndexOfReadNumber = u0.b_2.b(_cursor, "readNumber");
      final int _cursorIndexOfStatus = u0.b_2.b(_cursor, "status");
      final int _cursorIndexOfLabel = u0.b_2.b(_cursor, "label");
      final int _cursorIndexOfTags = u0.b_2.b(_cursor, "tags");
      final int _cursorIndexOfWordCount = u0.b_2.b(_cursor, "wordCount");
      final int _cursorIndexOfSectionId = u0.b_2.b(_cursor, "sectionId");
      final int _cursorIndexOfEntireSubscribe = u0.b_2.b(_cursor, "entireSubscribe");
      final int _cursorIndexOfBookUpdateTime = u0.b_2.b(_cursor, "bookUpdateTime");
      final int _cursorIndexOfChapterLatestUpdate = u0.b_2.b(_cursor, "chapterLatestUpdate");
      final int _cursorIndexOfEvaluation = u0.b_2.b(_cursor, "evaluation");
      final int _cursorIndexOfBookUpdateState = u0.b_2.b(_cursor, "bookUpdateState");
      final int _cursorIndexOfScore = u0.b_2.b(_cursor, "score");
      final int _cursorIndexOfBookTag = u0.b_2.b(_cursor, "bookTag");
      final int _cursorIndexOfCreateTime = u0.b_2.b(_cursor, "createTime");
      final int _cursorIndexOfCopyright = u0.b_2.b(_cursor, "copyright");
      final int _cursorIndexOfIsOriginal = u0.b_2.b(_cursor, "isOriginal");
      final int _cursorIndexOfAgeClass = u0.b_2.b(_cursor, "ageClass");
      final int _cursorIndexOfAuthorHomeLink = u0.b_2.b(_cursor, "authorHomeLink");
      final int _cursorIndexOfTotalPv = u0.b_2.b(_cursor, "totalPv");
      final int _cursorIndexOfVipBookLabel = u0.b_2.b(_cursor, "vipBookLabel");
      final int _cursorIndexOfBookVip = u0.b_2.b(_cursor, "bookVip");
      final int _cursorIndexOfIsVipPreempt = u0.b_2.b(_cursor, "isVipPreempt");
      final int _cursorIndexOfVert = u0.b_2.b(_cursor, "vert");
      // Capacity comes from the row count, so the list does not grow while filling.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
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
        // Argument order matches `getBookById`, with `vert` sixth.
        _item_1 = new Book(_tmpBookId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpVert,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpAuthorHomeLink,_tmpTotalPv,_tmpVipBookLabel,_tmpBookVip,_tmpIsVipPreempt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  /**
   * Clears `bookUpdateState` to 0 for one book. This mirrors `setUpdateState` and uses the same
   * `c`/`p`/`k` bracket and `d` release.
   */
  @Override
  public void resetUpdateState(final int bookId) {
    __db.b();
    final f_2 _stmt = __resetUpdateStateQuery.a();
    int _argIndex = 1;
    _stmt.G(_argIndex, bookId);
    __db.c();
    try {
      _stmt.p();
      __db.p();
    } finally {
      __db.k();
      __resetUpdateStateQuery.d(_stmt);
    }
  }

  /**
   * Writes one book with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced as
   * a whole, not merged field by field.
   */
  @Override
  public void saveBook(final Book book) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfBook.g(book);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * Whatever `super.saveBooks` does runs between `c` and `p`. `p` is reached only if it returns
   * without throwing, and `k` always runs.
   */
  @Override
  public void saveBooks(final List<Book> books, final boolean deleteOldList) {
    __db.c();
    try {
      super.saveBooks(books, deleteOldList);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * Updates chapter fields and `bookUpdateTime` for one book. `chapterLatestUpdate` is also
   * changed, by the SQL itself rather than by a parameter.
   */
  @Override
  public void updateChapterInfo(final int bookId, final int chapterCount, final int lastChapterId,
      final String lastChapterTitle, final long bookUpdateTime) {
    __db.b();
    final f_2 _stmt = __bookChapterUpdateQuery.a();
    int _argIndex = 1;
    // Indices 1 to 4 follow the order of the `set` clause: `chapterCount`, `lastChapterId`,
    // `lastChapterTitle`, `bookUpdateTime`. Reordering the SQL means reordering these.
    _stmt.G(_argIndex, chapterCount);
    _argIndex = 2;
    _stmt.G(_argIndex, lastChapterId);
    _argIndex = 3;
    _stmt.m(_argIndex, lastChapterTitle);
    _argIndex = 4;
    _stmt.G(_argIndex, bookUpdateTime);
    _argIndex = 5;
    // `bookId` belongs to the `where` clause, so it is bound last even though it is the first
    // parameter of the method.
    _stmt.G(_argIndex, bookId);
    __db.c();
    try {
      _stmt.p();
      __db.p();
    } finally {
      __db.k();
      __bookChapterUpdateQuery.d(_stmt);
    }
  }
}
