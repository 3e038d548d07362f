package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.p_2;

import app.bookmodel.Book;
import app.bookmodel.BookVert;

import v0.f_2;

/**
 * Binds a `Book` to a 36-column INSERT OR REPLACE into `book`.
 */
public final class BookInsertionAdapter extends p_2 {
  public BookInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // The 36 columns and 36 placeholders must stay in step with the indices bound in `e`. Adding a
    // column means changing both.
    return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void e(f_2 stmt, Object entity) {
    final Book value = (Book) entity;
    stmt.G(1, value.bookId);
    if (value.name == null) {
      stmt.a0(2);
    } else {
      stmt.m(2, value.name);
    }
    stmt.G(3, value.chapterCount);
    if (value.authorName == null) {
      stmt.a0(4);
    } else {
      stmt.m(4, value.authorName);
    }
    stmt.G(5, value.authorId);
    if (value.caption == null) {
      stmt.a0(6);
    } else {
      stmt.m(6, value.caption);
    }
    if (value.shortCaption == null) {
      stmt.a0(7);
    } else {
      stmt.m(7, value.shortCaption);
    }
    if (value.category == null) {
      stmt.a0(8);
    } else {
      stmt.m(8, value.category);
    }
    if (value.subcategory == null) {
      stmt.a0(9);
    } else {
      stmt.m(9, value.subcategory);
    }
    stmt.G(10, value.lastChapterId);
    if (value.lastChapterTitle == null) {
      stmt.a0(11);
    } else {
      stmt.m(11, value.lastChapterTitle);
    }
    stmt.G(12, value.chapterUpdateTime);
    stmt.G(13, value.voteNumber);
    stmt.G(14, value.readNumber);
    stmt.G(15, value.status);
    if (value.label == null) {
      stmt.a0(16);
    } else {
      stmt.m(16, value.label);
    }
    if (value.tags == null) {
      stmt.a0(17);
    } else {
      stmt.m(17, value.tags);
    }
    stmt.G(18, value.wordCount);
    stmt.G(19, value.sectionId);
    final int _tmp;
    // Booleans are stored as 1 or 0, and reads treat any nonzero value as true.
    _tmp = value.entireSubscribe ? 1 : 0;
    stmt.G(20, _tmp);
    stmt.G(21, value.bookUpdateTime);
    stmt.G(22, value.chapterLatestUpdate);
    if (value.evaluation == null) {
      stmt.a0(23);
    } else {
      stmt.m(23, value.evaluation);
    }
    final int _tmp_1;
    _tmp_1 = value.bookUpdateState ? 1 : 0;
    stmt.G(24, _tmp_1);
    // `score` is the only float field and the only one bound through `u`.
    stmt.u(25, value.score);
    if (value.bookTag == null) {
      stmt.a0(26);
    } else {
      stmt.m(26, value.bookTag);
    }
    stmt.G(27, value.createTime);
    if (value.copyright == null) {
      stmt.a0(28);
    } else {
      stmt.m(28, value.copyright);
    }
    stmt.G(29, value.isOriginal);
    if (value.ageClass == null) {
      stmt.a0(30);
    } else {
      stmt.m(30, value.ageClass);
    }
    if (value.authorHomeLink == null) {
      stmt.a0(31);
    } else {
      stmt.m(31, value.authorHomeLink);
    }
    if (value.totalPv == null) {
      stmt.a0(32);
    } else {
      stmt.m(32, value.totalPv);
    }
    stmt.G(33, value.vipBookLabel);
    stmt.G(34, value.bookVip);
    stmt.G(35, value.isVipPreempt);
    final BookVert _tmpVert;
    _tmpVert = value.vert;
    // A null `BookVert` and a `BookVert` with a null `vert` both go through `a0`, so the two cases
    // are stored alike and read back as a null `BookVert`.
    if (_tmpVert != null) {
      if (_tmpVert.vert == null) {
        stmt.a0(36);
      } else {
        stmt.m(36, _tmpVert.vert);
      }
    } else {
      stmt.a0(36);
    }
  }
}
