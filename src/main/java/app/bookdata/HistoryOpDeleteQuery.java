/*
 * Supplies the reusable delete that removes every history_op row for the uid bound as argument 1.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryOpDeleteQuery extends SharedSQLiteStatement {

	public HistoryOpDeleteQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "delete from `history_op` where uid=?";
	}
}
