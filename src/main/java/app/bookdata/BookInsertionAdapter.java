/*
 * Turns one Book into a row of the `book` table for Room's insertion adapter. The adapter compiles
 * the INSERT OR REPLACE from createQuery and calls bind for each entity before executing it. Null
 * text fields become SQL NULL, booleans become 1 or 0, and the nested BookVert is flattened into
 * the single vert column.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import entity.Book;
import entity.BookVert;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookInsertionAdapter extends EntityInsertionAdapter {
  public BookInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The 36 column names and 36 placeholders line up by position with the bind indexes below.
    // Adding or moving a column means changing both the list and every later index.
    return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    // Any entity that is not a Book fails here with ClassCastException before anything is bound.
    final Book value = (Book) entity;
    // Each index is the 1-based placeholder position in the column list, which is not the order of
    // the Book constructor's parameters.
    stmt.bindLong(1, value.bookId);
    if (value.name == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.name);
    }
    stmt.bindLong(3, value.chapterCount);
    if (value.authorName == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.authorName);
    }
    stmt.bindLong(5, value.authorId);
    if (value.caption == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.caption);
    }
    if (value.shortCaption == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.shortCaption);
    }
    if (value.category == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.category);
    }
    if (value.subcategory == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.subcategory);
    }
    stmt.bindLong(10, value.lastChapterId);
    if (value.lastChapterTitle == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.lastChapterTitle);
    }
    stmt.bindLong(12, value.chapterUpdateTime);
    stmt.bindLong(13, value.voteNumber);
    stmt.bindLong(14, value.readNumber);
    stmt.bindLong(15, value.status);
    if (value.label == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.label);
    }
    if (value.tags == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.tags);
    }
    stmt.bindLong(18, value.wordCount);
    stmt.bindLong(19, value.sectionId);
    final int _tmp;
    // Stored as 1 for true and 0 for false; findBook turns any nonzero value back into true.
    _tmp = value.entireSubscribe ? 1 : 0;
    stmt.bindLong(20, _tmp);
    stmt.bindLong(21, value.bookUpdateTime);
    stmt.bindLong(22, value.chapterLatestUpdate);
    if (value.evaluation == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.evaluation);
    }
    final int _tmp_1;
    _tmp_1 = value.bookUpdateState ? 1 : 0;
    stmt.bindLong(24, _tmp_1);
    stmt.bindDouble(25, value.score);
    if (value.bookTag == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, value.bookTag);
    }
    stmt.bindLong(27, value.createTime);
    if (value.copyright == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, value.copyright);
    }
    stmt.bindLong(29, value.isOriginal);
    if (value.ageClass == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindString(30, value.ageClass);
    }
    if (value.authorHomeLink == null) {
      stmt.bindNull(31);
    } else {
      stmt.bindString(31, value.authorHomeLink);
    }
    if (value.totalPv == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindString(32, value.totalPv);
    }
    stmt.bindLong(33, value.vipBookLabel);
    stmt.bindLong(34, value.bookVip);
    stmt.bindLong(35, value.isVipPreempt);
    final BookVert _tmpVert;
    _tmpVert = value.vert;
    // A null BookVert and a BookVert whose vert is null both store NULL. After a read, both
    // therefore come back as a null BookVert, so the empty wrapper is not preserved.
    if (_tmpVert != null) {
      if (_tmpVert.vert == null) {
        stmt.bindNull(36);
      } else {
        stmt.bindString(36, _tmpVert.vert);
      }
    } else {
      stmt.bindNull(36);
    }
  }
}
