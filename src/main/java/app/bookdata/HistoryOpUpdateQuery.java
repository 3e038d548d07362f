/*
 * Supplies the reusable update that assigns the uid in argument 1 to every history_op row whose
 * uid is zero or below.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryOpUpdateQuery extends SharedSQLiteStatement {

	public HistoryOpUpdateQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "update history_op set uid=? where uid<=0";
	}
}
