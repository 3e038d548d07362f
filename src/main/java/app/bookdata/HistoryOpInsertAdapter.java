/*
 * Maps a HistoryOp onto a five-column insert into history_op. With ABORT, a conflicting row makes
 * the statement fail instead of replacing the existing row.
 */
package app.bookdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.HistoryOp;

public final class HistoryOpInsertAdapter extends EntityInsertionAdapter {

	public HistoryOpInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "INSERT OR ABORT INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)";
	}


	@Override
	public void bind(SupportSQLiteStatement statement, Object obj) {
		HistoryOp historyOp = (HistoryOp) obj;
		Long id = historyOp.id;
		// A null id is bound as SQL NULL. Any non-null id is written exactly as given.
		if (id == null) {
			statement.bindNull(1);
		} else {
			statement.bindLong(1, id);
		}
		// The remaining fields are bound without null checks, in the same order as the column
		// list.
		statement.bindLong(2, historyOp.uid);
		statement.bindLong(3, historyOp.bookId);
		statement.bindLong(4, historyOp.chapterId);
		statement.bindLong(5, historyOp.readTime);
	}
}
