package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.m0_2;

public final class BookChapterUpdateQuery extends m0_2 {
  public BookChapterUpdateQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // `chapterLatestUpdate` is copied from the row's stored `chapterUpdateTime`, which this
    // statement leaves unchanged. Placeholders, in order: `chapterCount`, `lastChapterId`,
    // `lastChapterTitle`, `bookUpdateTime`, `bookId`.
    final String _query = "update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `bookUpdateTime`=? where bookId=?";
    return _query;
  }
}
