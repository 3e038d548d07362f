/*
 * Tracks reading time per user per day in the reading_statistic table through Room. Each row is
 * identified by a date and a user id. insert and update write whole rows, find reads the row for
 * one user and date, and resetPendingTime zeroes only pendingTimeSeconds. Every write opens its
 * own transaction and ends it in finally, committing only when the statement returned normally.
 */
package app.bookdata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.ReadingStatistic;

public final class ReadingStatisticDaoImpl implements ReadingStatisticDao {

    public final RoomDatabase database;

    public final ReadingStatisticInsertAdapter insertStatement;

    public final ReadingStatisticUpdateAdapter updateStatement;

    public final ReadingStatisticResetQuery resetStatement;

    public ReadingStatisticDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertStatement = new ReadingStatisticInsertAdapter(roomDatabase);
        this.updateStatement = new ReadingStatisticUpdateAdapter(roomDatabase);
        this.resetStatement = new ReadingStatisticResetQuery(roomDatabase);
    }

    @Override
    public void insert(ReadingStatistic readingStatistic) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With ABORT, inserting a row that conflicts with an existing key throws, and the
            // transaction is rolled back.
            this.insertStatement.insert(readingStatistic);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(ReadingStatistic readingStatistic) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle matches on date and userId. A statistic with no stored row changes nothing,
            // because update does not insert it.
            this.updateStatement.handle(readingStatistic);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ReadingStatistic find(int uid, int when) {
        ReadingStatistic readingStatistic;
        // The method receives (uid, when), but the SQL orders its arguments as date and then
        // userId, so when is bound first.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from `reading_statistic` where date=? and userId=?", 2);
        roomQuery.bindLong(1, when);
        roomQuery.bindLong(2, uid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false);
        try {
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int totalTimeSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalTimeSeconds");
            int pendingTimeSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pendingTimeSeconds");
            // Only the first row is read, and no match gives null. All four columns are read as
            // ints with no null checks.
            if (cursor.moveToFirst()) {
                readingStatistic = new ReadingStatistic(cursor.getInt(dateIndex), cursor.getInt(userIdIndex), cursor.getInt(totalTimeSecondsIndex), cursor.getInt(pendingTimeSecondsIndex));
            } else {
                readingStatistic = null;
            }
            return readingStatistic;
        } finally {
            cursor.close();
            roomQuery.release();
        }
    }

    @Override
    public void resetPendingTime(int uid, int when) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.resetStatement.acquire();
        // Same argument order as find: when is argument 1 (date) and uid is argument 2.
        statement.bindLong(1, when);
        statement.bindLong(2, uid);
        this.database.beginTransaction();
        try {
            // Only pendingTimeSeconds changes. A row with total 600 and pending 120 becomes total
            // 600 and pending 0. Matching no row is not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetStatement.release(statement);
        }
    }
}
