package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import entity.HistoryOp;

/**
 * DAO for history_op. Each write runs inside try, with k() in finally so that call still happens
 * when the statement or p() throws.
 */
public final class HistoryOpDaoImpl implements HistoryOpDao {
    public final RoomDatabase database;
    
    public final HistoryOpInsertAdapter insertStatement;
    
    public final HistoryOpDeleteQuery deleteStatement;
    
    public final HistoryOpUpdateQuery updateStatement;

    public HistoryOpDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertStatement = new HistoryOpInsertAdapter(database);
        new AtomicBoolean(false);
        this.deleteStatement = new HistoryOpDeleteQuery(database);
        this.updateStatement = new HistoryOpUpdateQuery(database);
    }

    @Override
    public void insert(HistoryOp historyOp) {
        this.database.b();
        this.database.c();
        try {
            this.insertStatement.g(historyOp);
            this.database.p();
        } finally {
            this.database.k();
        }
    }

    /**
     * Deletes every history row for the given uid. No matching row is not an error.
     */
    @Override
    public void deleteByUid(int uid) {
        this.database.b();
        // The statement comes from the shared deleteStatement and goes back through release() in
        // finally, even when it fails.
        SupportSQLiteStatement statement = this.deleteStatement.a();
        statement.bindLong(1, uid);
        this.database.c();
        try {
            statement.p();
            this.database.p();
        } finally {
            this.database.k();
            this.deleteStatement.release(statement);
        }
    }

    /**
     * Moves rows stored with a uid of zero or below onto the given uid. For example, with uid 42,
     * rows with uid 0 and -1 both become 42. Rows with a positive uid are left alone.
     */
    @Override
    public void updateUid(int uid) {
        this.database.b();
        SupportSQLiteStatement statement = this.updateStatement.a();
        statement.bindLong(1, uid);
        this.database.c();
        try {
            statement.p();
            this.database.p();
        } finally {
            this.database.k();
            this.updateStatement.release(statement);
        }
    }

    /**
     * Returns every row for uid, highest id first. Returns an empty list when no row matches.
     */
    @Override
    public List<HistoryOp> getHistory(int uid) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from `history_op` where uid=? order by id desc", 1);
        roomQuery.bindLong(1, uid);
        this.database.b();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false);
        try {
            int idIndex = CursorUtil.b(cursor, "id");
            int uidIndex = CursorUtil.b(cursor, "uid");
            int bookIdIndex = CursorUtil.b(cursor, "bookId");
            int chapterIdIndex = CursorUtil.b(cursor, "chapterId");
            int readTimeIndex = CursorUtil.b(cursor, "readTime");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only id is read as nullable; the other columns are read straight as int.
                arrayList.add(new HistoryOp(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getInt(uidIndex), cursor.getInt(bookIdIndex), cursor.getInt(chapterIdIndex), cursor.getInt(readTimeIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed in finally so it is released even when mapping a row throws.
            cursor.close();
            roomQuery.k();
        }
    }
}
