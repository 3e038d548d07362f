/*
 * Stores each user's ad placement rows in Room's `ads_config` table. Writes go through a reused
 * insertion adapter or one of two shared statements, each inside a transaction. Reads turn cursor
 * rows into AdConfigEntity through read. recordPage is the update made for each showing, and
 * getAllFlow runs the query again whenever the table changes.
 */
package app.bookdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.AdConfigEntity;
import io.reactivex.Flowable;

/**
 * DAO for `ads_config`. An inserted row replaces the stored one of the same page and user.
 */
public final class AdConfigDaoImpl implements AdConfigDao {
    private final RoomDatabase database;

    /**
     * Compiled once and reused; binds each entity to the 17 placeholders of its INSERT.
     */
    private final EntityInsertionAdapter<AdConfigEntity> insertionAdapter;

    /**
     * Shared statement behind delete, acquired and released around each call.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Shared statement behind recordPage; its placeholders are time, userId and page, in that
     * order.
     */
    private final SharedSQLiteStatement recordPageStatement;

    public AdConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AdConfigEntity>(database) {
            @Override
            public String createQuery() {
                // The column list fixes the placeholder order that bind follows. Every column is
                // written, so a replaced row keeps none of its old values.
                return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdConfigEntity value) {
                // bindString rejects null, so id, platform, page, pageTitle, desc and loopUnit
                // must all be non-null before an insert.
                statement.bindString(1, value.id);
                statement.bindLong(2, value.userId);
                statement.bindString(3, value.platform);
                statement.bindString(4, value.page);
                statement.bindString(5, value.pageTitle);
                statement.bindString(6, value.desc);
                statement.bindLong(7, value.reward);
                statement.bindLong(8, value.showNum);
                statement.bindLong(9, value.interval);
                statement.bindLong(10, value.lastShowTime);
                statement.bindLong(11, value.totalNum);
                statement.bindLong(12, value.versionId);
                statement.bindLong(13, value.pageId);
                statement.bindLong(14, value.advertisType);
                statement.bindLong(15, value.nextAdIntervalTime);
                statement.bindString(16, value.loopUnit);
                statement.bindLong(17, value.loopNum);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ads_config WHERE userId = ?";
            }
        };
        this.recordPageStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Each run lowers showNum by one and sets the time. For example, showNum 3 becomes
                // 2 and lastShowTime becomes the time passed in. If no row matches, nothing
                // changes.
                return "UPDATE ads_config SET lastShowTime = ?, showNum = showNum - 1 WHERE userId = ? AND page = ?";
            }
        };
    }

    @Override
    public void insert(AdConfigEntity entity) {
        // Room throws here if this blocking call is made from within a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter call runs in its own transaction, so a failure leaves the table
            // unchanged.
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<AdConfigEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in one transaction, so if any row fails, endTransaction rolls
            // all of them back. An empty list writes nothing.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(int userId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in finally, so later calls
        // can reuse it even after an exception.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, userId);
        this.database.beginTransaction();
        try {
            // Removes all of the user's rows at once; zero matching rows is not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    /** Marks one showing of the page's ad: its time, and one showing fewer left. */
    @Override
    public void recordPage(int userId, String page, long time) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.recordPageStatement.acquire();
        statement.bindLong(1, time);
        statement.bindLong(2, userId);
        statement.bindString(3, page);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.recordPageStatement.release(statement);
        }
    }

    @Override
    public List<AdConfigEntity> getAll(int userId) {
        // Pooled query with one bind slot; the finally block hands it back after the read.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM ads_config WHERE userId = ?", 1);
        roomQuery.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        try {
            // With maybeCopy false the cursor is read in place; read closes it.
            return read(DBUtil.query(this.database, roomQuery, false));
        } finally {
            roomQuery.release();
        }
    }

    @Override
    public Flowable<List<AdConfigEntity>> getAllFlow(int userId) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM ads_config WHERE userId = ?", 1);
        roomQuery.bindLong(1, userId);
        // Runs the Callable on subscription and again each time Room reports a change to
        // ads_config, emitting a fresh list every time, even an empty one.
        return RxRoom.createFlowable(this.database, new String[]{"ads_config"}, new Callable<List<AdConfigEntity>>() {
            @Override
            public List<AdConfigEntity> call() {
                return read(DBUtil.query(AdConfigDaoImpl.this.database, roomQuery, false));
            }

            @Override
            protected void finalize() {
                // Every rerun of call shares the bound query, so it cannot be released after one
                // read. It returns to the pool only when the Callable is collected.
                roomQuery.release();
            }
        });
    }

    /**
     * Turns every remaining row into an entity and always closes the cursor, even when a column is
     * missing.
     */
    private static List<AdConfigEntity> read(Cursor cursor) {
        try {
            // Column positions are looked up once, before the loop; a missing column throws
            // IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
            int pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            int pageTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageTitle");
            int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int rewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward");
            int showNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showNum");
            int intervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interval");
            int lastShowTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowTime");
            int totalNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
            int versionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionId");
            int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
            int advertisTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advertisType");
            int nextAdIntervalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextAdIntervalTime");
            int loopUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopUnit");
            int loopNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopNum");
            // Sized to the row count; a query with no rows gives an empty list.
            List<AdConfigEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the constructor's order; lastShowTime is read as a long, the
                // other numbers as ints.
                list.add(new AdConfigEntity(cursor.getString(idIndex), cursor.getInt(userIdIndex), cursor.getString(platformIndex), cursor.getString(pageIndex), cursor.getString(pageTitleIndex), cursor.getString(descIndex), cursor.getInt(rewardIndex), cursor.getInt(showNumIndex), cursor.getInt(intervalIndex), cursor.getLong(lastShowTimeIndex), cursor.getInt(totalNumIndex), cursor.getInt(versionIdIndex), cursor.getInt(pageIdIndex), cursor.getInt(advertisTypeIndex), cursor.getInt(nextAdIntervalTimeIndex), cursor.getString(loopUnitIndex), cursor.getInt(loopNumIndex)));
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}
