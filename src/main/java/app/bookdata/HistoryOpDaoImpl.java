/*
 * Stores and reads per-user reading history in the history_op table through Room. The DAO holds an
 * insert adapter and two shared one-argument statements, and it maps query rows back into
 * HistoryOp objects with the newest id first. Each write follows the same steps: assert the
 * calling context, begin a transaction, run one statement, mark it successful, and end the
 * transaction in finally. If the statement throws, endTransaction rolls the work back instead of
 * committing it.
 */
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

public final class HistoryOpDaoImpl implements HistoryOpDao {
    public final RoomDatabase database;
    
    public final HistoryOpInsertAdapter insertStatement;
    
    public final HistoryOpDeleteQuery deleteStatement;
    
    public final HistoryOpUpdateQuery updateStatement;

    /**
     * The statement helpers are built once per DAO against the same database and are reused by
     * every call. They are not rebuilt per operation.
     */
    public HistoryOpDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertStatement = new HistoryOpInsertAdapter(database);
        new AtomicBoolean(false);
        this.deleteStatement = new HistoryOpDeleteQuery(database);
        this.updateStatement = new HistoryOpUpdateQuery(database);
    }

    @Override
    public void insert(HistoryOp historyOp) {
        // This check runs before the transaction opens, so a call from the wrong context fails
        // without leaving a transaction open.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertStatement.insert(historyOp);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByUid(int uid) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is bound before it runs. The release in finally returns it for the
        // next caller even when the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, uid);
        this.database.beginTransaction();
        try {
            // Removes every history row whose uid equals the bound value. Matching zero rows is
            // not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public void updateUid(int uid) {
        this.database.assertNotSuspendingTransaction();
        // The bound uid is written only into rows whose uid is zero or negative. For example, rows
        // with uid 0 and -1 both become 7 when 7 is passed, while a row with uid 3 is left alone.
        SupportSQLiteStatement statement = this.updateStatement.acquire();
        statement.bindLong(1, uid);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStatement.release(statement);
        }
    }

    @Override
    public List<HistoryOp> getHistory(int uid) {
        // The pooled query takes one argument. It is released in finally together with the cursor.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from `history_op` where uid=? order by id desc", 1);
        roomQuery.bindLong(1, uid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int readTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            // The list's capacity is taken from the cursor's row count, so adding rows never needs
            // to grow it.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only id is null-checked, so a NULL id becomes a null Long rather than 0. uid,
                // bookId, chapterId and readTime are read straight as ints.
                arrayList.add(new HistoryOp(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getInt(uidIndex), cursor.getInt(bookIdIndex), cursor.getInt(chapterIdIndex), cursor.getInt(readTimeIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }
}
