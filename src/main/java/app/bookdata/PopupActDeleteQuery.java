/*
 * Supplies the reusable statement that deletes every row in popupactentity. It takes no arguments.
 */
package app.bookdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PopupActDeleteQuery extends SharedSQLiteStatement {

	public PopupActDeleteQuery(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "delete from popupactentity";
	}
}
