/*
 * Room database implementation for a single table, comment_like, at schema version 1.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates that table,
 * and stamps room_master_table with the identity hash passed alongside the delegate. It then hands
 * that callback to the factory from the DatabaseConfiguration. The DAO is created lazily and
 * shared, the invalidation tracker watches comment_like, and clearAllTables empties the table in a
 * transaction before checkpointing and vacuuming.
 */
package com.elritix.data.comment.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import commentlike.CommentLikeDao;
import commentlike.CommentLikeDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile, so the unlocked read in commentLikeDao() sees a fully built instance published by
     * another thread. It stays null until the first call.
     */
    public volatile CommentLikeDaoImpl commentLikeDao;


    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the spec map is ignored and an empty list is
        // returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Declares that CommentLikeDao needs no type converters. The raw HashMap holds that single
        // entry.
        HashMap map = new HashMap();
        map.put(CommentLikeDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final CommentLikeDao commentLikeDao() {
        // Double-checked locking. Once the field is set, the fast path skips the lock. The second
        // null check under the lock stops two threads that both passed the first check from
        // building two DAOs.
        if (commentLikeDao != null) return commentLikeDao;
        synchronized (this) {
            if (commentLikeDao == null) {
                this.commentLikeDao = new CommentLikeDaoImpl(this);
            }
            return commentLikeDao;
        }
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public final void onPreMigrate(SupportSQLiteDatabase _db) {
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public final void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public final void onOpen(SupportSQLiteDatabase _db) {
                        // The handle is stored first, so it is already set when the tracker and the
                        // callbacks run.
                        AppDatabase_Impl.this.mDatabase = _db;
                        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        // mCallbacks may be null, and then no callback runs. Otherwise every entry receives
                        // the opened handle.
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            int _size = AppDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < _size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                            }
                        }
                    }

                    @Override
                    public final void onCreate(SupportSQLiteDatabase _db) {
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            int _size = AppDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < _size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public final void dropAllTables(SupportSQLiteDatabase _db) {
                        // Drops the only table, then tells each registered callback that the data
                        // was destroyed. When mCallbacks is null, no callback is notified.
                        _db.execSQL("DROP TABLE IF EXISTS `comment_like`");
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            int _size = AppDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < _size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                            }
                        }
                    }

                    @Override
                    public final void createAllTables(SupportSQLiteDatabase _db) {
                        // Both columns are NOT NULL and id is the primary key. These must match
                        // the TableInfo built in onValidateSchema, or validation fails on the next
                        // open.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Row 42 of room_master_table holds the identity hash, which is the same
                        // string passed to RoomOpenHelper below. Room compares the two on later
                        // opens to detect a changed schema.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')");
                    }

                    @Override
                    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                        final HashMap<String, TableInfo.Column> _columnsCommentLike = new HashMap<>(2);
                        // The fourth argument is the primary-key position: id is key column 1, and
                        // like is 0, meaning it is not part of the key.
                        _columnsCommentLike.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCommentLike.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentLike = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesCommentLike = new HashSet<>(0);
                        final TableInfo _infoCommentLike = new TableInfo("comment_like", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
                        // Reads the live schema of comment_like. Any difference in columns, types,
                        // nullability, keys, foreign keys or indices makes equals return false.
                        final TableInfo _existingCommentLike = TableInfo.read(_db, "comment_like");
                        if (!_infoCommentLike.equals(_existingCommentLike)) {
                            // Returns a failed result whose message shows both the expected and
                            // the found schema. Room then refuses to open the database.
                            return new RoomOpenHelper.ValidationResult(false, "comment_like(com.elritix.data.comment.database.entity.CommentLikeEntity).\n Expected:\n"
                                    + _infoCommentLike + "\n Found:\n" + _existingCommentLike);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "25403f10830ecb72cf76af489b98dc1e",
                "de221718a003be9350b3b2d118c84540");
        Context context = configuration.context;
        String name = configuration.name;
        // Only the context is checked here. The name may be null, which the framework helper
        // treats as an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _config = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_config);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow or view tables. Only comment_like is tracked, so observers are
        // invalidated only by writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "comment_like");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // The delete runs between beginTransaction and setTransactionSuccessful, so a failure
            // is rolled back when endTransaction runs.
            _db.execSQL("DELETE FROM `comment_like`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Checkpointing after the transaction pushes the WAL contents into the main file.
            // VACUUM is skipped while an outer transaction is still open, because SQLite cannot
            // vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
