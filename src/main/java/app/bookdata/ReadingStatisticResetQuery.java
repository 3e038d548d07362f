/*
 * Supplies the reusable update that zeroes pendingTimeSeconds for the row matching date (argument
 * 1) and userId (argument 2). totalTimeSeconds is left unchanged.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReadingStatisticResetQuery extends SharedSQLiteStatement {

	public ReadingStatisticResetQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?";
	}
}
