/*
 * Maps a PopupActEntity onto a twelve-column insert. With ABORT, a row whose key already exists
 * makes the statement fail instead of replacing the stored row. The table name differs from the
 * DAO's queries only in letter case. SQLite treats identifiers case-insensitively, so both refer
 * to the same table.
 */
package app.bookdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.PopupActEntity;

public final class PopupActInsertAdapter extends EntityInsertionAdapter {

	public PopupActInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "INSERT OR ABORT INTO `PopupActEntity` (`id`,`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object obj) {
		PopupActEntity popupActEntity = (PopupActEntity) obj;
		// id is bound directly with no NULL branch, so every insert writes the entity's own id
		// value.
		statement.bindLong(1, popupActEntity.id);
		statement.bindLong(2, popupActEntity.popPosition);
		// Each text field is bound as SQL NULL when absent. Argument positions must stay aligned
		// with the column list.
		if (popupActEntity.title == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, popupActEntity.title);
		}
		if (popupActEntity.desc == null) {
			statement.bindNull(4);
		} else {
			statement.bindString(4, popupActEntity.desc);
		}
		if (popupActEntity.image == null) {
			statement.bindNull(5);
		} else {
			statement.bindString(5, popupActEntity.image);
		}
		if (popupActEntity.url == null) {
			statement.bindNull(6);
		} else {
			statement.bindString(6, popupActEntity.url);
		}
		// The two time fields take arguments 7 and 8, and displayTime, bound last, takes 12.
		statement.bindLong(7, popupActEntity.startTime);
		statement.bindLong(8, popupActEntity.endTime);
		if (popupActEntity.icon == null) {
			statement.bindNull(9);
		} else {
			statement.bindString(9, popupActEntity.icon);
		}
		if (popupActEntity.cancelRectF == null) {
			statement.bindNull(10);
		} else {
			statement.bindString(10, popupActEntity.cancelRectF);
		}
		if (popupActEntity.confirmRectF == null) {
			statement.bindNull(11);
		} else {
			statement.bindString(11, popupActEntity.confirmRectF);
		}
		statement.bindLong(12, popupActEntity.displayTime);
	}
}
