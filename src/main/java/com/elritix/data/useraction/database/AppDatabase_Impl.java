/*
 * Builds and checks the SQLite file behind AppDatabase through Room. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops, opens and validates the single table, then hands
 * it to the configured open helper factory. Room calls these hooks itself when the file is
 * created, opened or migrated. getUserActionDao lazily builds one UserActionDaoImpl shared by all
 * callers. clearAllTables empties the table inside a transaction.
 */
package com.elritix.data.useraction.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.UserActionDao;
import dao.UserActionDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The Room implementation of the user-action AppDatabase (version 1, the one table
 * user_action_show_time), in the form Room generates, written by hand since no annotation processor
 * runs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into room_master_table on creation and compared by RoomOpenHelper on each open, so a
     * file whose stored value differs fails to open.
     */
    static final String IDENTITY_HASH = "9e4c2b7a1d3f5e6a8b0c2d4e6f8a0b1c";

    /**
     * Volatile for the double-checked creation in getUserActionDao.
     */
    private volatile UserActionDaoImpl userActionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version that RoomOpenHelper compares with the file's own version.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in the master table however often creation
                // runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `user_action_show_time`");
                // Callbacks hear of the destructive migration only after the table is dropped.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, so both see the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
                // id has primary key position 1 and showTime 0; both are NOT NULL INTEGER,
                // matching the CREATE statement. Any difference, an extra column included, makes
                // the equals check below fail.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("user_action_show_time", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "user_action_show_time");
                if (!expected.equals(found)) {
                    // A false result makes Room refuse the database and report this
                    // expected-versus-found text.
                    return new RoomOpenHelper.ValidationResult(false, "user_action_show_time(dao.PageShowTimeEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only user_action_show_time is tracked, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "user_action_show_time");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `user_action_show_time`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM run after endTransaction because SQLite refuses VACUUM
            // inside a transaction. The inTransaction check skips VACUUM while a caller's outer
            // transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    @Override
    public UserActionDao getUserActionDao() {
        // Checked once without the lock and again inside it, so concurrent first calls build only
        // one DAO.
        if (userActionDao == null) {
            synchronized (this) {
                if (userActionDao == null) userActionDao = new UserActionDaoImpl(this);
            }
        }
        return userActionDao;
    }
}
