/*
 * Maps a ReadingStatistic onto an update of all four columns of the row whose date and userId
 * match. date and userId are each bound twice from the same fields, once as new values and once as
 * the WHERE key.
 */
package app.bookdata;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.ReadingStatistic;

public final class ReadingStatisticUpdateAdapter extends EntityDeletionOrUpdateAdapter {

	public ReadingStatisticUpdateAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "UPDATE OR ABORT `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object obj) {
		ReadingStatistic readingStatistic = (ReadingStatistic) obj;
		statement.bindLong(1, readingStatistic.date);
		statement.bindLong(2, readingStatistic.userId);
		statement.bindLong(3, readingStatistic.totalTimeSeconds);
		statement.bindLong(4, readingStatistic.pendingTimeSeconds);
		// Arguments 5 and 6 form the key and repeat arguments 1 and 2. An update therefore never
		// moves a row to a different date or user.
		statement.bindLong(5, readingStatistic.date);
		statement.bindLong(6, readingStatistic.userId);
	}
}
