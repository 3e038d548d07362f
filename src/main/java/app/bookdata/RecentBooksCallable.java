/*
 * Turns the rows of an already-bound query into a list of ReadingBook. Each one carries
 * reading-progress fields and, when the row has book data, a nested Book built from the same row.
 * The caller binds the RoomSQLiteQuery and passes it in together with ExtendBookDaoImpl, whose
 * database the query runs against. call() never releases the statement, so it can run more than
 * once, and the statement goes back to Room's pool only in finalize. Each call opens a new cursor,
 * looks up every column index by name once, converts the rows one at a time, and closes the cursor
 * even if conversion throws.
 */
package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.Book;
import entity.BookVert;
import entity.ReadingBook;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentBooksCallable implements Callable<List<ReadingBook>> {
   /**
    * The caller binds this before construction. After that this callable holds it until finalize
    * releases it.
    */
   public final RoomSQLiteQuery statement;
   /**
    * Only its database field is used, as the connection that each call() queries.
    */
   public final ExtendBookDaoImpl dao;

   /**
    * The query is returned to the pool only when this object is garbage collected, because every
    * call() before then reuses it.
    */
   @Override
   public void finalize() {
      this.statement.release();
   }

   /**
    * Each invocation gives a new list built from a new cursor. Earlier results are not changed.
    */
   @Override
   public List<ReadingBook> call() throws Exception {
      Cursor _cursor = DBUtil.query(this.dao.database, statement, false);

      List<ReadingBook> readingBooks;
      try {
         // getColumnIndexOrThrow throws if any named column is absent, which fails the whole call
         // before any row is read.
         int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
         int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
         int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
         int _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
         int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
         int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
         int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
         int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
         int _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
         int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
         int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
         int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
         int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
         int _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
         // The result holds two columns named bookId, and the second one appears as "bookId:1".
         // The first supplies the nested Book's id and the second supplies ReadingBook's own
         // bookId, so swapping the two indexes would mix up the ids.
         int _cursorIndexOfBookId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId:1");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
         int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
         int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
         int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
         int _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
         int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
         int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
         int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
         int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
         int _cursorIndexOfChapterUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
         int _cursorIndexOfVoteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
         int _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
         int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
         int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
         int _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
         int _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
         int _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
         int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
         int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
         int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
         int _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
         int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
         int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
         int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
         int _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
         int _cursorIndexOfAuthorHomeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
         int _cursorIndexOfTotalPv = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPv");
         int _cursorIndexOfVipBookLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipBookLabel");
         int _cursorIndexOfBookVip = CursorUtil.getColumnIndexOrThrow(_cursor, "bookVip");
         int _cursorIndexOfIsVipPreempt = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipPreempt");
         int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
         // The list is sized to the row count. A query with no rows yields an empty list, not
         // null.
         List<ReadingBook> _result = new ArrayList(_cursor.getCount());

         // The outer loop body runs only once. The inner loop uses up every row, and the break
         // then leaves with the finished list.
         while(true) {
            int _tmpIsGive;
            // The cursor starts before the first row, so the first moveToNext lands on row one,
            // and it returns false once the rows are used up.
            while(_cursor.moveToNext()) {
               int _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
               int _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
               int _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
               // As with every text column here, SQL NULL becomes Java null and is not read with
               // getString.
               String _tmpChapterTitle;
               if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
                  _tmpChapterTitle = null;
               } else {
                  _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
               }

               // The time columns (readTime, favTime and later the book's update and create times)
               // are read as long values.
               long _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
               // These flags are stored as integers, and any non-zero value counts as true, so 1
               // or 2 gives true and 0 gives false. The same rule applies to autoSubscribe,
               // entireSubscribe and bookUpdateState.
               boolean _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
               boolean _tmpAutoSubscribe = _cursor.getInt(_cursorIndexOfAutoSubscribe) != 0;
               long _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime);
               // _tmpIsGive is declared outside the row loop but is assigned for every row before
               // ReadingBook uses it.
               _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
               int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
               String _tmpBadgeText;
               if (_cursor.isNull(_cursorIndexOfBadgeText)) {
                  _tmpBadgeText = null;
               } else {
                  _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
               }

               String _tmpBadgeColor;
               if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
                  _tmpBadgeColor = null;
               } else {
                  _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
               }

               int _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
               // ReadingBook's own book id comes from the second bookId column, never from the
               // Book's id column.
               int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId_1);
               // This is reset to null for every row, so a vert read from one row cannot carry
               // over into the next row's Book.
               String _tmpVert = null;
               Book _tmpBook;
               // A Book is built when at least one of these 36 columns, from the first bookId
               // through vert, is non-NULL. Only when all of them are NULL does the ReadingBook
               // get a null book. A single non-NULL caption is enough to build a Book, and its
               // other fields are then read from NULL columns.
               if (!_cursor.isNull(_cursorIndexOfBookId) || !_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfChapterCount) || !_cursor.isNull(_cursorIndexOfAuthorName) || !_cursor.isNull(_cursorIndexOfAuthorId) || !_cursor.isNull(_cursorIndexOfCaption) || !_cursor.isNull(_cursorIndexOfShortCaption) || !_cursor.isNull(_cursorIndexOfCategory) || !_cursor.isNull(_cursorIndexOfSubcategory) || !_cursor.isNull(_cursorIndexOfLastChapterId) || !_cursor.isNull(_cursorIndexOfLastChapterTitle) || !_cursor.isNull(_cursorIndexOfChapterUpdateTime) || !_cursor.isNull(_cursorIndexOfVoteNumber) || !_cursor.isNull(_cursorIndexOfReadNumber) || !_cursor.isNull(_cursorIndexOfStatus) || !_cursor.isNull(_cursorIndexOfLabel) || !_cursor.isNull(_cursorIndexOfTags) || !_cursor.isNull(_cursorIndexOfWordCount) || !_cursor.isNull(_cursorIndexOfSectionId) || !_cursor.isNull(_cursorIndexOfEntireSubscribe) || !_cursor.isNull(_cursorIndexOfBookUpdateTime) || !_cursor.isNull(_cursorIndexOfChapterLatestUpdate) || !_cursor.isNull(_cursorIndexOfEvaluation) || !_cursor.isNull(_cursorIndexOfBookUpdateState) || !_cursor.isNull(_cursorIndexOfScore) || !_cursor.isNull(_cursorIndexOfBookTag) || !_cursor.isNull(_cursorIndexOfCreateTime) || !_cursor.isNull(_cursorIndexOfCopyright) || !_cursor.isNull(_cursorIndexOfIsOriginal) || !_cursor.isNull(_cursorIndexOfAgeClass) || !_cursor.isNull(_cursorIndexOfAuthorHomeLink) || !_cursor.isNull(_cursorIndexOfTotalPv) || !_cursor.isNull(_cursorIndexOfVipBookLabel) || !_cursor.isNull(_cursorIndexOfBookVip) || !_cursor.isNull(_cursorIndexOfIsVipPreempt) || !_cursor.isNull(_cursorIndexOfVert)) {
                  // The Book's id comes from the first bookId column, which is separate from the
                  // "bookId:1" value stored on ReadingBook.
                  int _tmpId = _cursor.getInt(_cursorIndexOfBookId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  int _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
                  String _tmpAuthorName;
                  if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                     _tmpAuthorName = null;
                  } else {
                     _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                  }

                  int _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
                  String _tmpCaption;
                  if (_cursor.isNull(_cursorIndexOfCaption)) {
                     _tmpCaption = null;
                  } else {
                     _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                  }

                  String _tmpShortCaption;
                  if (_cursor.isNull(_cursorIndexOfShortCaption)) {
                     _tmpShortCaption = null;
                  } else {
                     _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption);
                  }

                  String _tmpCategory;
                  if (_cursor.isNull(_cursorIndexOfCategory)) {
                     _tmpCategory = null;
                  } else {
                     _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                  }

                  String _tmpSubcategory;
                  if (_cursor.isNull(_cursorIndexOfSubcategory)) {
                     _tmpSubcategory = null;
                  } else {
                     _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
                  }

                  int _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                  String _tmpLastChapterTitle;
                  if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
                     _tmpLastChapterTitle = null;
                  } else {
                     _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                  }

                  long _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime);
                  int _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber);
                  int _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
                  int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                  String _tmpLabel;
                  if (_cursor.isNull(_cursorIndexOfLabel)) {
                     _tmpLabel = null;
                  } else {
                     _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                  }

                  String _tmpTags;
                  if (_cursor.isNull(_cursorIndexOfTags)) {
                     _tmpTags = null;
                  } else {
                     _tmpTags = _cursor.getString(_cursorIndexOfTags);
                  }

                  int _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
                  int _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                  boolean _tmpEntireSubscribe = _cursor.getInt(_cursorIndexOfEntireSubscribe) != 0;
                  long _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime);
                  long _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
                  String _tmpEvaluation;
                  if (_cursor.isNull(_cursorIndexOfEvaluation)) {
                     _tmpEvaluation = null;
                  } else {
                     _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
                  }

                  boolean _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                  // score is read as a float. The other numeric book fields use getInt or getLong.
                  float _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
                  String _tmpBookTag;
                  if (_cursor.isNull(_cursorIndexOfBookTag)) {
                     _tmpBookTag = null;
                  } else {
                     _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag);
                  }

                  long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  String _tmpCopyright;
                  if (_cursor.isNull(_cursorIndexOfCopyright)) {
                     _tmpCopyright = null;
                  } else {
                     _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
                  }

                  int _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
                  String _tmpAgeClass;
                  if (_cursor.isNull(_cursorIndexOfAgeClass)) {
                     _tmpAgeClass = null;
                  } else {
                     _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass);
                  }

                  String _tmpAuthorHomeLink;
                  if (_cursor.isNull(_cursorIndexOfAuthorHomeLink)) {
                     _tmpAuthorHomeLink = null;
                  } else {
                     _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink);
                  }

                  // totalPv is kept as text, not a number, and NULL stays null.
                  String _tmpTotalPv;
                  if (_cursor.isNull(_cursorIndexOfTotalPv)) {
                     _tmpTotalPv = null;
                  } else {
                     _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv);
                  }

                  int _tmpVipBookLabel = _cursor.getInt(_cursorIndexOfVipBookLabel);
                  int _tmpBookVip = _cursor.getInt(_cursorIndexOfBookVip);
                  int _tmpIsVipPreempt = _cursor.getInt(_cursorIndexOfIsVipPreempt);
                  BookVert _tmpVert_1;
                  // vert is wrapped in a BookVert only when the column has a value. A NULL vert
                  // leaves the Book's vert null.
                  if (!_cursor.isNull(_cursorIndexOfVert)) {
                     if (!_cursor.isNull(_cursorIndexOfVert)) {
                        _tmpVert = _cursor.getString(_cursorIndexOfVert);
                     }

                     _tmpVert_1 = new BookVert(_tmpVert);
                  } else {
                     _tmpVert_1 = null;
                  }

                  // The arguments follow Book's constructor rather than the cursor's column order.
                  // For example, vert goes sixth, right after authorId.
                  _tmpBook = new Book(_tmpId, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, _tmpVert_1, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpTotalPv, _tmpVipBookLabel, _tmpBookVip, _tmpIsVipPreempt);
               } else {
                  _tmpBook = null;
               }

               // The nested Book comes first and may be null. The rest follows ReadingBook's
               // constructor order, starting with the id from "bookId:1".
               ReadingBook _item = new ReadingBook(_tmpBook, _tmpBookId, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime, _tmpIsGive, _tmpUid, _tmpBadgeText, _tmpBadgeColor, _tmpFirstChapterId);
               _result.add(_item);
            }

            readingBooks = _result;
            break;
         }
      } finally {
         // Only the cursor is closed here. The statement stays acquired for later calls until
         // finalize.
         _cursor.close();
      }

      return readingBooks;
   }

   /**
    * Takes ownership of an already-bound statement. Room-typed code must not release it separately
    * while this callable is in use.
    */
   public RecentBooksCallable(ExtendBookDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }
}
