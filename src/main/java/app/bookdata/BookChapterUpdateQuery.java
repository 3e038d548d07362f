/*
 * Supplies the SQL for a reusable Room update that records a book's new chapter totals by bookId.
 * It first copies the row's current chapterUpdateTime into chapterLatestUpdate.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookChapterUpdateQuery extends SharedSQLiteStatement {
  public BookChapterUpdateQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `bookUpdateTime`=? where bookId=?";
    return _query;
  }
}
