/*
 * Maps a PopupActEntity onto an update that rewrites all twelve columns of the row whose id
 * matches. id is bound twice from the same field: as the new value in argument 1 and as the WHERE
 * key in argument 13. With ABORT, a constraint violation makes the statement fail.
 */
package app.bookdata;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.PopupActEntity;

public final class PopupActUpdateAdapter extends EntityDeletionOrUpdateAdapter {

	public PopupActUpdateAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "UPDATE OR ABORT `PopupActEntity` SET `id` = ?,`popPosition` = ?,`title` = ?,`desc` = ?,`image` = ?,`url` = ?,`startTime` = ?,`endTime` = ?,`icon` = ?,`cancelRectF` = ?,`confirmRectF` = ?,`displayTime` = ? WHERE `id` = ?";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object obj) {
		PopupActEntity popupActEntity = (PopupActEntity) obj;
		// Arguments 1 to 12 mirror the insert adapter's column order. Argument 13 is the lookup
		// key.
		statement.bindLong(1, popupActEntity.id);
		statement.bindLong(2, popupActEntity.popPosition);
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
		// Because argument 13 repeats argument 1, the update can never change a row's id. An
		// entity whose id is absent matches no row and changes nothing.
		statement.bindLong(13, popupActEntity.id);
	}
}
