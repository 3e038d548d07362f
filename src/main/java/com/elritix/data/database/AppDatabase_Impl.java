/*
 * Opens and checks the app's Room database. createOpenHelper sets up a RoomOpenHelper delegate
 * that creates, drops and validates tables and views from the TABLES, VIEWS and BOOKMARK_INDEX
 * strings, so those strings define the schema in one place. tableName and expectedTable parse the
 * same strings, so each CREATE statement must keep their exact shape. The invalidation tracker
 * takes its names from them too. Each DAO accessor builds its DAO once per database instance with
 * double-checked locking, and clearAllTables empties the declared tables in one transaction.
 */
package com.elritix.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.bookdata.AdConfigDao;
import app.bookdata.AdConfigDaoImpl;
import app.bookdata.BaseBookDao;
import app.bookdata.BookDao;
import app.bookdata.BookShelfDao;
import app.bookdata.BookShelfDao2;
import app.bookdata.BookShelfDaoImpl;
import app.bookdata.BookShelfDaoImpl2;
import app.bookdata.DownloadDao;
import app.bookdata.DownloadDaoImpl;
import app.bookdata.ExtendBookDao;
import app.bookdata.ExtendBookDaoImpl;
import app.bookdata.HistoryOpDao;
import app.bookdata.HistoryOpDaoImpl;
import app.bookdata.PaymentOrderDao;
import app.bookdata.PaymentOrderDaoImpl;
import app.bookdata.PopupActDao;
import app.bookdata.PopupActDaoImpl;
import app.bookdata.ReadingStatisticDao;
import app.bookdata.ReadingStatisticDaoImpl;
import app.bookdata.BookmarkDao;
import app.bookdata.BookmarkDaoImpl;
import app.bookdata.ReadingRecordDao;
import app.bookdata.ReadingRecordDaoImpl;
import app.bookdata.SearchDao;
import app.bookdata.SubscribeDao;
import app.bookdata.UserDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase, in the form Room generates, written by hand since no
 * annotation processor runs. The schema at version 30 is the one the migrations reach (tables
 * without a CREATE in them, book, subscribe, reading_statistic and user, take the columns their insert
 * adapters and queries use). The expected schema that opened files are checked against is read
 * from the same CREATE statements.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * This version is handed to RoomOpenHelper. A file at a lower version goes through the
     * migrations in the configuration before validation.
     */
    static final int VERSION = 30;

    /**
     * It is written into room_master_table on create and passed to RoomOpenHelper as both the
     * expected and the legacy hash. An opened file that stores a different hash fails the identity
     * check.
     */
    static final String IDENTITY_HASH = "5c1a7e0b9f3d4e2a8b6c0d1e2f3a4b5c";

    /**
     * Each entry must keep the shape expectedTable parses. The backquoted table name comes first,
     * then the columns as `name` TYPE with an optional NOT NULL, separated by ", ". The statement
     * ends with ", PRIMARY KEY(" and "))". A DEFAULT clause or a foreign key would be misread.
     * Creating, dropping and clearing all go through the tables in this order.
     */
    static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT, `chapterCount` INTEGER NOT NULL, `authorName` TEXT, `authorId` INTEGER NOT NULL, `caption` TEXT, `shortCaption` TEXT, `category` TEXT, `subcategory` TEXT, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT, `tags` TEXT, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, `totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL, `vert` TEXT, PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))",
            "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))",
            "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `token` TEXT, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `emailVerify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiry` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `type` INTEGER NOT NULL, `followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, `expiryTime` INTEGER NOT NULL, PRIMARY KEY(`id`))"
    };

    /** The views, with the text the migrations create them with (Room compares it as stored). */
    static final String[][] VIEWS = {
            {"extend_book", "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId"},
            {"extend_book_shelf", "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid"}
    };

    /**
     * It is created after the tables. expectedTable adds a unique index with these same four
     * columns to bookmark only, so the two column lists must stay in step.
     */
    static final String BOOKMARK_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)";

    /**
     * The DAO fields are volatile, so the unsynchronized first null check in each accessor sees
     * either null or a fully built DAO published by another thread.
     */
    private volatile BookDao bookDao;
    private volatile BookShelfDaoImpl bookShelfDao;
    /**
     * Served by bookShelfFolderDao(), separate from the instance behind bookShelfDao().
     */
    private volatile BookShelfDaoImpl2 bookShelfFolderDao;
    /**
     * Shared by historyDao() and libraryDao(), so both names return the same object.
     */
    private volatile ExtendBookDaoImpl extendBookDao;
    private volatile DownloadDaoImpl downloadDao;
    private volatile SubscribeDao subscribeDao;
    private volatile HistoryOpDaoImpl historyOpDao;
    private volatile PaymentOrderDaoImpl paymentOrderDao;
    private volatile PopupActDaoImpl popupActDao;
    /**
     * Served by readingTimeDao().
     */
    private volatile ReadingStatisticDaoImpl readingStatisticDao;
    private volatile UserDao userDao;
    private volatile BookmarkDaoImpl bookmarkDao;
    private volatile ReadingRecordDaoImpl readingRecordDao;
    private volatile AdConfigDaoImpl adConfigDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper calls this delegate when the file is created, opened, upgraded or
        // validated.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Tables come first, because the index and both views refer to them.
                for (String sql : TABLES) {
                    db.execSQL(sql);
                }
                db.execSQL(BOOKMARK_INDEX);
                for (String[] view : VIEWS) {
                    // Only the CREATE text at index 1 is run; index 0 holds the name used for
                    // dropping, validation and invalidation.
                    db.execSQL(view[1]);
                }
                // Room checks the hash in the row with id 42. INSERT OR REPLACE keeps that one row
                // even if this runs on a file that already has it.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Views are dropped before the tables they read.
                for (String[] view : VIEWS) {
                    db.execSQL("DROP VIEW IF EXISTS `" + view[0] + "`");
                }
                for (String sql : TABLES) {
                    // Each table's name is read back from its own CREATE statement.
                    db.execSQL("DROP TABLE IF EXISTS `" + tableName(sql) + "`");
                }
                // mCallbacks is null when the builder registered no callbacks. Otherwise each
                // callback is told of the destructive migration after everything is dropped.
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
                // The database is stored and the invalidation tracker started before the user
                // callbacks run, so an onOpen callback already finds both in place.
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
                // This removes FTS sync triggers before migrating. None of the declared tables is
                // an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The first table whose columns, key positions or indices differ returns a
                // failure. The failure names that table and prints the expected and found forms;
                // tables after it, and the views, are not checked.
                for (String sql : TABLES) {
                    TableInfo expected = expectedTable(sql);
                    TableInfo found = TableInfo.read(db, expected.name);
                    if (!expected.equals(found)) {
                        return new RoomOpenHelper.ValidationResult(false, expected.name + "\n Expected:\n" + expected + "\n Found:\n" + found);
                    }
                }
                for (String[] view : VIEWS) {
                    // The SQL text is compared as stored, so changing even one space in VIEWS
                    // makes a migrated file fail here.
                    ViewInfo expected = new ViewInfo(view[0], view[1]);
                    ViewInfo found = ViewInfo.read(db, view[0]);
                    if (!expected.equals(found)) {
                        return new RoomOpenHelper.ValidationResult(false, view[0] + "\n Expected:\n" + expected + "\n Found:\n" + found);
                    }
                }
                // A null message means every table and view matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The platform helper gets the configured file name and factory. The RoomOpenHelper is its
        // callback, so Room's checks run on every open.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    static String tableName(String createSql) {
        // The name sits between the first two backquotes. For "CREATE TABLE IF NOT EXISTS `book`
        // (" start falls just after the first backquote, and the result is "book". A statement
        // with no backquote would give start 0 and an end of -1, and substring would throw.
        int start = createSql.indexOf('`') + 1;
        return createSql.substring(start, createSql.indexOf('`', start));
    }

    /** The table as its CREATE statement declares it: `name` TYPE [NOT NULL] columns, then the key. */
    static TableInfo expectedTable(String createSql) {
        // The column list runs from the first "(" to ", PRIMARY KEY(". For user_action_show_time
        // it is "`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL".
        String body = createSql.substring(createSql.indexOf('(') + 1, createSql.indexOf(", PRIMARY KEY("));
        // 12 is the length of "PRIMARY KEY(", so keyList is the text inside the key's parentheses,
        // for example "`bookId`, `uid`" for library.
        String keyList = createSql.substring(createSql.indexOf("PRIMARY KEY(") + 12, createSql.lastIndexOf("))"));
        // Removing the backquotes and splitting on ", " turns that into ["bookId", "uid"], in key
        // order.
        java.util.List<String> key = Arrays.asList(keyList.replace("`", "").split(", "));
        Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
        for (String definition : body.split(", ")) {
            String[] parts = definition.split(" ");
            String name = parts[0].replace("`", "");
            // The key position counts from 1, and other columns get 0: in library bookId is 1, uid
            // is 2 and chapterId is 0. A column is non-null only when its definition ends in NOT
            // NULL, so history_op's id is nullable. No default value is expected, and the last
            // argument marks the column as coming from the entity.
            columns.put(name, new TableInfo.Column(name, parts[1], definition.endsWith("NOT NULL"), key.indexOf(name) + 1, null, 1));
        }
        Set<TableInfo.Index> indices = new HashSet<>();
        // Only bookmark gets an index. The test includes the backquotes, so it matches that
        // table's statement alone.
        if (createSql.contains("`bookmark`")) {
            indices.add(new TableInfo.Index("bookmarkIndex", true, Arrays.asList("bookId", "chapterId", "chapterPosition", "userId")));
        }
        // No foreign keys are expected, so a file whose table has any foreign key fails
        // validation.
        return new TableInfo(tableName(createSql), columns, new HashSet<>(), indices);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Each view is mapped to the tables it reads, so a write to library, book or book_shelf
        // also invalidates the views built on them.
        Map<String, Set<String>> viewTables = new HashMap<>(2);
        viewTables.put("extend_book", new HashSet<>(Arrays.asList("library", "book")));
        viewTables.put("extend_book_shelf", new HashSet<>(Arrays.asList("book_shelf", "library")));
        // The tracked names are the thirteen table names in TABLES order, then the two view names:
        // fifteen entries.
        String[] names = new String[TABLES.length + VIEWS.length];
        for (int i = 0; i < TABLES.length; i++) {
            names[i] = tableName(TABLES[i]);
        }
        for (int i = 0; i < VIEWS.length; i++) {
            names[TABLES.length + i] = VIEWS[i][0];
        }
        // No shadow tables are declared, so the first map is empty.
        return new InvalidationTracker(this, new HashMap<>(0), viewTables, names);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All the deletes share one transaction: if one of them throws, the transaction is not
            // marked successful and no table is emptied.
            beginTransaction();
            for (String sql : TABLES) {
                // room_master_table is not in TABLES, so it keeps its identity hash.
                db.execSQL("DELETE FROM `" + tableName(sql) + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint runs whether or not the deletes succeeded. It writes the WAL back
            // into the main file before VACUUM shrinks it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // of the caller is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, java.util.List<Class<?>>> getRequiredTypeConverters() {
        // None of the DAOs declares a required type converter.
        return Collections.emptyMap();
    }

    @Override
    public BaseBookDao bookDao() {
        // Double-checked locking: the first check, outside the lock, skips locking once the DAO
        // exists. The second, under the lock, stops two threads from each building one.
        if (bookDao == null) {
            synchronized (this) {
                if (bookDao == null) bookDao = new BookDao(this);
            }
        }
        return bookDao;
    }

    @Override
    public BookShelfDao bookShelfDao() {
        if (bookShelfDao == null) {
            synchronized (this) {
                if (bookShelfDao == null) bookShelfDao = new BookShelfDaoImpl(this);
            }
        }
        return bookShelfDao;
    }

    @Override
    public BookShelfDao2 bookShelfFolderDao() {
        if (bookShelfFolderDao == null) {
            synchronized (this) {
                if (bookShelfFolderDao == null) bookShelfFolderDao = new BookShelfDaoImpl2(this);
            }
        }
        return bookShelfFolderDao;
    }

    @Override
    public ExtendBookDao historyDao() {
        if (extendBookDao == null) {
            synchronized (this) {
                if (extendBookDao == null) extendBookDao = new ExtendBookDaoImpl(this);
            }
        }
        return extendBookDao;
    }

    @Override
    public ExtendBookDao libraryDao() {
        // Delegates, so the library and history names share one ExtendBookDaoImpl.
        return historyDao();
    }

    @Override
    public DownloadDao downloadDao() {
        if (downloadDao == null) {
            synchronized (this) {
                if (downloadDao == null) downloadDao = new DownloadDaoImpl(this);
            }
        }
        return downloadDao;
    }

    @Override
    public SearchDao subscribeDao() {
        // The SubscribeDao instance is returned as the SearchDao type.
        if (subscribeDao == null) {
            synchronized (this) {
                if (subscribeDao == null) subscribeDao = new SubscribeDao(this);
            }
        }
        return subscribeDao;
    }

    @Override
    public HistoryOpDao shelfOpDao() {
        // HistoryOpDaoImpl is served under the name shelfOpDao.
        if (historyOpDao == null) {
            synchronized (this) {
                if (historyOpDao == null) historyOpDao = new HistoryOpDaoImpl(this);
            }
        }
        return historyOpDao;
    }

    @Override
    public PaymentOrderDao paymentOrderDao() {
        if (paymentOrderDao == null) {
            synchronized (this) {
                if (paymentOrderDao == null) paymentOrderDao = new PaymentOrderDaoImpl(this);
            }
        }
        return paymentOrderDao;
    }

    @Override
    public PopupActDao popupActDao() {
        if (popupActDao == null) {
            synchronized (this) {
                if (popupActDao == null) popupActDao = new PopupActDaoImpl(this);
            }
        }
        return popupActDao;
    }

    @Override
    public BookmarkDao bookmarkDao() {
        if (bookmarkDao == null) {
            synchronized (this) {
                if (bookmarkDao == null) bookmarkDao = new BookmarkDaoImpl(this);
            }
        }
        return bookmarkDao;
    }

    @Override
    public ReadingRecordDao readingRecordDao() {
        if (readingRecordDao == null) {
            synchronized (this) {
                if (readingRecordDao == null) readingRecordDao = new ReadingRecordDaoImpl(this);
            }
        }
        return readingRecordDao;
    }

    @Override
    public ReadingStatisticDao readingTimeDao() {
        // ReadingStatisticDaoImpl is served under the name readingTimeDao.
        if (readingStatisticDao == null) {
            synchronized (this) {
                if (readingStatisticDao == null) readingStatisticDao = new ReadingStatisticDaoImpl(this);
            }
        }
        return readingStatisticDao;
    }

    @Override
    public UserDao userDao() {
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) userDao = new UserDao(this);
            }
        }
        return userDao;
    }

    @Override
    public AdConfigDao adConfigDao() {
        // The lock is this database instance, so each AppDatabase_Impl builds its own
        // AdConfigDaoImpl once.
        if (adConfigDao == null) {
            synchronized (this) {
                if (adConfigDao == null) adConfigDao = new AdConfigDaoImpl(this);
            }
        }
        return adConfigDao;
    }
}
