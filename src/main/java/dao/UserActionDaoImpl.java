/*
 * Stores and reads the last show time of each dialog id in the table user_action_show_time,
 * through the RoomDatabase handed in. The constructor builds the insert statement and both delete
 * statements once, and the methods reuse them. Each write runs its statement inside its own
 * transaction. getPageShowTime returns a Flowable that Room re-runs whenever the table changes.
 * hasPageShowTime, insert and the two deletes run on the calling thread, after asserting that no
 * suspending transaction is open.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * The Room implementation of UserActionDao, in the form Room generates, written by hand since no
 * annotation processor runs.
 */
public final class UserActionDaoImpl implements UserActionDao {
    private final RoomDatabase database;

    /**
     * On a key conflict the stored row is replaced, so inserting an id whose row clashes
     * overwrites that row's showTime instead of failing.
     */
    private final EntityInsertionAdapter<PageShowTimeEntity> insertStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteBeforeStatement;

    public UserActionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertStatement = new EntityInsertionAdapter<PageShowTimeEntity>(database) {
            @NonNull
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `user_action_show_time` (`id`,`showTime`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, PageShowTimeEntity entity) {
                // Binds id to the first placeholder and the entity's time to the second, in the
                // order the column list of the query names them.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.time);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "delete from user_action_show_time";
            }
        };
        // The comparison is strict. With time 1000, a row shown at 1000 is kept and a row shown at
        // 999 is deleted.
        this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "delete from user_action_show_time where showTime < ?";
            }
        };
    }

    @Override
    public Flowable<PageShowTimeEntity> getPageShowTime(int id) {
        // One query is acquired and bound per call, and it is reused on every re-run of the
        // callable.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from user_action_show_time where id = ?", 1);
        roomQuery.bindLong(1, id);
        return RxRoom.createFlowable(database, new String[]{"user_action_show_time"}, new Callable<PageShowTimeEntity>() {
            @Override
            public PageShowTimeEntity call() {
                Cursor cursor = DBUtil.query(database, roomQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int showTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showTime");
                    // moveToFirst is false when no row matches the id, and the callable then
                    // returns null instead of a row.
                    return cursor.moveToFirst() ? new PageShowTimeEntity(cursor.getInt(idIndex), cursor.getInt(showTimeIndex)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query has to outlive every re-run of the Flowable, so it goes back to Room's
                // pool only when the callable is finalized.
                roomQuery.release();
            }
        });
    }

    @Override
    public boolean hasPageShowTime(int id) {
        // count(*) always yields exactly one row, so the answer depends only on whether the count
        // is above zero.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select count(*) from user_action_show_time where id = ?", 1);
        roomQuery.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, roomQuery, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
            // The cursor is closed and the query released in finally, so both go back even when
            // the read throws.
            roomQuery.release();
        }
    }

    @Override
    public void insert(PageShowTimeEntity entity) {
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        database.beginTransaction();
        try {
            insertStatement.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts and released only after
        // it ends. Releasing it lets the next call reuse the compiled statement.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void deleteBefore(int time) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteBeforeStatement.acquire();
        // The cutoff is bound before the transaction begins, and the statement runs with that
        // value.
        statement.bindLong(1, time);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteBeforeStatement.release(statement);
        }
    }
}
