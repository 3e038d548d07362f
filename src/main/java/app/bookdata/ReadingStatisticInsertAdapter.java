/*
 * Maps a ReadingStatistic onto a four-column insert into reading_statistic. With ABORT, a
 * conflicting row makes the statement fail instead of overwriting the stored one.
 */
package app.bookdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.ReadingStatistic;

public final class ReadingStatisticInsertAdapter extends EntityInsertionAdapter {

	public ReadingStatisticInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "INSERT OR ABORT INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object obj) {
		ReadingStatistic readingStatistic = (ReadingStatistic) obj;
		// All four fields are bound as longs in column order. None of them has a NULL path.
		statement.bindLong(1, readingStatistic.date);
		statement.bindLong(2, readingStatistic.userId);
		statement.bindLong(3, readingStatistic.totalTimeSeconds);
		statement.bindLong(4, readingStatistic.pendingTimeSeconds);
	}
}
