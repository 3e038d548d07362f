/*
 * Tests Room's AppDatabase through a LocalProvider on the Robolectric application. Each test
 * writes rows with DAO calls or runs a step class in a transaction, then checks the rows left
 * behind. Blocking DAO calls go through io on a new single-thread executor. Observable queries are
 * read with blockingFirst on the test thread. The last test writes a version 21 database file by
 * hand and checks that Room migrates it to 30 and keeps its data.
 */
package com.elritix.data.database

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import entity.Book
import entity.CloudShelfItem
import entity.DownloadEntity
import entity.PopupActEntity
import entity.ReadingStatistic
import entity.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val local = LocalProvider(context)
    /**
     * A getter, so every access reads the database that local holds at that moment.
     */
    private val db get() = local.database

    // Room refuses queries on the main thread, which is the test's thread.
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Only the id and the name b<id> differ between the books built here.
     */
    private fun book(id: Int) = Book(id, "b$id", 10, "a", 1, null, "", "", "", "", 9, "c9", 0L, 0, 0, 0, "", "", 0, 0,
        false, 0L, 0L, "", false, 0f, "", 0L, "", 0, "", "", "0", 0, 0, 0)

    @Test
    fun shelfFoldersAreAddedRenamedReorderedAndDeleted() = io {
        val shelf = db.bookShelfDao()
        // Creates folder f for user 7 with ids 3 and 4.
        db.runInTransaction(AddBooksToFolder(local, 7, true, "f", setOf(3, 4)))
        // the folder row is created, but books need a row of their own to be moved into it
        assertEquals("f", shelf.getFolder(7, "f")!!.folderName)
        // After adding the folder, selectReadingProgress for user 7 reads 1f.
        assertEquals(1f, local.selectReadingProgress(7))
        // After the rename from f to g, looking up f finds nothing.
        db.runInTransaction(RenameFolder(local, "g", "f", 7))
        assertNull(shelf.getFolder(7, "f"))
        // Reading folder g back shows order 5f.
        shelf.updateFolderOrder(5f, "f", "g", 7)
        assertEquals(5f, shelf.getFolder(7, "g")!!.order)
        // UpdateFolderName for g leaves user 7 with no shelf rows, as both the list and the count
        // show.
        db.runInTransaction(UpdateFolderName(local, 7, "g"))
        assertEquals(0, shelf.selectShelfBookAll(7).size)
        assertEquals(0, local.countShelfBook(7))
    }

    @Test
    fun booksAreCachedAndMarkedUpdated() = io {
        db.bookDao().saveBooks(listOf(book(1), book(2)), false)
        // Afterwards, lastChapterId of book 1 reads 12.
        db.bookDao().updateChapterInfo(1, 11, 12, "c12", 100L)
        db.bookDao().setUpdateState(1)
        val found = db.bookDao().findBook(1)!!
        assertEquals(12, found.lastChapterId)
        assertTrue(found.bookUpdateState)
        // Id 3 was never saved, so two of the three ids are found.
        assertEquals(2, db.bookDao().getBooksByIds(intArrayOf(1, 2, 3)).size)
    }

    @Test
    fun aChapterUpdateWithoutALastChapterTitleIsWritten() = io {
        db.bookDao().saveBooks(listOf(book(1)), false)
        // The title is null here, yet the chapter id 12 is still written and the title reads back
        // as null.
        db.bookDao().updateChapterInfo(1, 11, 12, null, 100L)
        val found = db.bookDao().findBook(1)!!
        assertEquals(12 to null, found.lastChapterId to found.lastChapterTitle)
    }

    @Test
    fun recentAndFavouriteBooksJoinLibraryAndBook() {
        io {
            db.bookDao().saveBook(book(1))
            // A raw insert into library with 14 positional values. Chapter 5 and user 7 are the
            // values the queries below are checked against.
            db.openHelper.writableDatabase.execSQL("insert into library values (1, 5, 0, 0, 't', 50, 1, 0, 60, 0, 7, '', '', 1)")
        }
        // The observable history list joins this row with book 1, so the entry carries the book
        // named b1.
        val recent = db.historyDao().list(7).blockingFirst()
        assertEquals("b1", recent.single().book!!.name)
        assertEquals(5, io { db.historyDao().getFavoriteBooks(7) }.single().chapterId)
    }

    @Test
    fun downloadProgressIsStoredAndObserved() {
        io {
            db.downloadDao().insert(DownloadEntity(7, 1, "b1", "s", null, 1, 0, 3, 10L, 0))
            // The find below reads 5 downloaded chapters for the pair 1, 7 afterwards.
            db.downloadDao().updateDownloadProgress(1, 7, 2, 5, 20L, 0)
        }
        assertEquals(5, db.downloadDao().find(1, 7).blockingFirst().downloadedChapterNum)
        io { db.downloadDao().delete(1, 7) }
        // After delete, the list for user 7 is empty.
        assertTrue(db.downloadDao().list(7).blockingFirst().isEmpty())
    }

    @Test
    fun popupActsAreReplacedAndReadByPosition() {
        fun act(id: Long, pos: Int) = PopupActEntity(id, pos, "t", "d", "i", "u", 0L, 1L, "", "", "", 0L)
        io { db.popupActDao().insertAll(listOf(act(1, 1), act(2, 2))) }
        // Of the two acts, only the one at position 2 comes back for rxPopupActs(2).
        assertEquals(listOf(2L), db.popupActDao().rxPopupActs(2).blockingFirst().map { it.id })
        io { db.popupActDao().deleteAll() }
        // deleteAll empties the table, so position 2 has nothing left.
        assertTrue(db.popupActDao().rxPopupActs(2).blockingFirst().isEmpty())
    }

    @Test
    fun readingTimeIsAddedAndItsPendingPartReset() = io {
        val dao = db.readingTimeDao()
        dao.insert(ReadingStatistic(20240101, 7, 30, 30))
        // update sets both counts to 50. resetPendingTime then zeroes only the last one, so the
        // row ends as 50 and 0.
        dao.update(ReadingStatistic(20240101, 7, 50, 50))
        dao.resetPendingTime(7, 20240101)
        assertEquals(ReadingStatistic(20240101, 7, 50, 0), dao.find(7, 20240101))
    }

    @Test
    fun subscriptionsAreKeptPerUserAndBook() {
        io { db.subscribeDao().saveSubscribes(listOf(Subscribe(1, 3, false, 7), Subscribe(1, 4, false, 7))) }
        // Sorting makes the check independent of row order. Both rows saved for user 7 and book 1
        // come back.
        assertEquals(listOf(3, 4), db.subscribeDao().observeAll(7, 1).blockingFirst().sorted())
        io { db.subscribeDao().saveSubscribe(Subscribe(1, 0, true, 7)) }
        // contains(7, 1) is true after the third save.
        assertTrue(io { db.subscribeDao().contains(7, 1) })
    }

    @Test
    fun booksAreAddedToTheShelfEndAndReindexedDownFromTheFolderCount() = io {
        // Creates the empty folder f first. Its row joins the shelf list that the orders below are
        // read from.
        db.runInTransaction(AddBooksToFolder(local, 7, true, "f", emptySet<Int>()))
        db.runInTransaction(AddBookIdsToShelf(listOf(book(1), book(2)), local, 7))
        // The list holds three rows, the folder and books 1 and 2, with orders 1, 2 and 3.
        assertEquals(listOf(1f, 2f, 3f), db.bookShelfDao().getBooksByUser(7).map { it.order }.sorted())
        db.runInTransaction(ReindexChapterOrder(local, 7))
        // Each order drops by 2, so 1, 2 and 3 become -1, 0 and 1.
        assertEquals(listOf(-1f, 0f, 1f), db.bookShelfDao().getBooksByUser(7).map { it.order }.sorted())
    }

    @Test
    fun upsertedRecordsAreFavouritedOnceThenOnlyRetimed() = io {
        db.runInTransaction(UpsertBookShelfRecords(listOf(1, 2), local, 7))
        val first = db.readingRecordDao().find(7, 1)!!
        // On the first upsert of ids 1 and 2, book 1 is favourited with favTime 2.
        assertEquals(true to 2L, first.favorite to first.favTime)
        db.runInTransaction(UpsertBookShelfRecords(listOf(2, 1), local, 7))
        val again = db.readingRecordDao().find(7, 1)!!
        // The second upsert, with the ids reversed, keeps favTime 2 and only sets a positive
        // readTime.
        assertEquals(2L, again.favTime)
        assertTrue(again.readTime > 0)
    }

    @Test
    fun cloudShelfUpdatesCachedBooksAndReturnsTheUncachedIds() = io {
        db.bookDao().saveBook(book(1))
        fun item(id: Int) = CloudShelfItem(id, "n$id", null, 1, 5, "t", 3, 9L, 100L, 20, "c20")
        val rest = mutableSetOf<Int>()
        // rest collects the ids with no cached book. Book 1 was saved above, so only 2 is left.
        db.runInTransaction(SyncCloudShelf(local, listOf(item(1), item(2)), 7, rest))
        assertEquals(setOf(2), rest)
        // Book 2 is uncached, yet its reading record still takes chapter 5 and favTime 9 from the
        // cloud item.
        assertEquals(5 to 9L, db.readingRecordDao().find(7, 2)!!.let { it.chapterId to it.favTime })
        val cached = db.bookDao().findBook(1)!!
        // Cached book 1 takes name n1 and last chapter 20 from the item and is marked as updated.
        assertEquals(Triple("n1", 20, true), Triple(cached.name, cached.lastChapterId, cached.bookUpdateState))
    }

    @Test
    fun databaseOfVersion21IsMigratedTo30AndValidated() {
        // Leaves out the download table and strips the listed columns from the generated CREATE
        // statements. The result is the old schema that Room must migrate.
        val old = AppDatabase_Impl.TABLES.filter { "`download`" !in it }.map {
            it.replace(", `totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL", "")
                .replace(", `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL", "")
                .replace(", `user_identity` INTEGER NOT NULL", "")
        }
        // The read of book 1 below passes only if Room opens this very file.
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name("${context.packageName}.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(21) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    (old + AppDatabase_Impl.BOOKMARK_INDEX + AppDatabase_Impl.VIEWS.map { it[1] }).forEach(db::execSQL)
                    // One book row in the old schema, which must survive the migration.
                    db.execSQL("insert into book (bookId, name, chapterCount, authorId, lastChapterId, chapterUpdateTime, voteNumber, readNumber, status, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink) values (1, 'old', 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '', 0, '', 0, '', '')")
                }
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        // Touching writableDatabase runs onCreate. Closing then releases the file before Room
        // opens it.
        FrameworkSQLiteOpenHelperFactory().create(config).apply { writableDatabase; close() }
        io {
            val migrated = db.bookDao().findBook(1)!!
            // totalPv, a column the old schema lacked, reads "0" after the migration.
            assertEquals("old" to "0", migrated.name to migrated.totalPv)
            // This insert passes only if the migration created the download table that was left
            // out.
            db.downloadDao().insert(DownloadEntity(7, 1, "old", "s", null, 0, 0, 0, 0L, 0))
        }
        // Room reports version 30 for the migrated file.
        assertEquals(30, io { db.openHelper.readableDatabase.version })
    }
}
