/*
 * Writes to the bookmark table with raw SQL, then asks Room's invalidation tracker to refresh so
 * that Flowables from observe query again. Reads go through read, which turns each cursor row into
 * a BookmarkEntity.
 */
package app.bookdata

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import entity.BookmarkEntity
import io.reactivex.Flowable
import java.util.concurrent.Callable

/** Room DAO for the bookmark table; a new mark gets its id from SQLite. */
class BookmarkDaoImpl(private val db: RoomDatabase) : BookmarkDao {
    /**
     * Adds a bare mark for a chapter, with both positions 0 and an empty title and description.
     */
    override fun insert(bookId: Int, chapterId: Int, createTime: Int, userId: Int) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO bookmark (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId) VALUES (?, ?, 0, 0, '', '', ?, ?)",
            arrayOf<Any>(bookId, chapterId, createTime, userId)
        )
        // Raw execSQL bypasses Room's own change notification, so this call is what lets open
        // observe streams see the new row.
        db.invalidationTracker.refreshVersionsAsync()
    }

    override fun insert(entity: BookmarkEntity) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO bookmark (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(entity.bookId, entity.chapterId, entity.chapterPosition, entity.indexPosition, entity.chapterTitle, entity.markDesc, entity.createTime, entity.userId)
        )
        db.invalidationTracker.refreshVersionsAsync()
    }

    /**
     * Matches one position in a chapter for one user; if no row matches, nothing is deleted.
     */
    override fun delete(bookId: Int, chapterId: Int, chapterPosition: Int, userId: Int) {
        db.openHelper.writableDatabase.execSQL(
            "DELETE FROM bookmark WHERE bookId = ? AND chapterId = ? AND chapterPosition = ? AND userId = ?",
            arrayOf<Any>(bookId, chapterId, chapterPosition, userId)
        )
        db.invalidationTracker.refreshVersionsAsync()
    }

    override fun delete(id: Int) {
        db.openHelper.writableDatabase.execSQL("DELETE FROM bookmark WHERE id = ?", arrayOf<Any>(id))
        db.invalidationTracker.refreshVersionsAsync()
    }

    override fun query(bookId: Int, chapterId: Int, userId: Int): List<BookmarkEntity> =
        read("SELECT * FROM bookmark WHERE bookId = ? AND chapterId = ? AND userId = ?", bookId, chapterId, userId)

    /**
     * Filters only by book and chapter, so unlike query it emits every user's marks; it runs again
     * whenever bookmark is invalidated.
     */
    override fun observe(bookId: Int, chapterId: Int): Flowable<List<BookmarkEntity>> =
        RxRoom.createFlowable(db, false, arrayOf("bookmark"), Callable {
            read("SELECT * FROM bookmark WHERE bookId = ? AND chapterId = ?", bookId, chapterId)
        })

    /**
     * Each Int argument becomes a bind argument, in order. The sequence yields the cursor while
     * rows remain, and toList drains it inside use, so the cursor is closed before returning.
     * Column indices are looked up again for each row, and createTime is read as a long.
     */
    private fun read(sql: String, vararg args: Int): List<BookmarkEntity> =
        db.query(sql, args.toTypedArray()).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                BookmarkEntity(
                    c.getInt(c.getColumnIndexOrThrow("id")), c.getInt(c.getColumnIndexOrThrow("bookId")),
                    c.getInt(c.getColumnIndexOrThrow("chapterId")), c.getInt(c.getColumnIndexOrThrow("chapterPosition")),
                    c.getInt(c.getColumnIndexOrThrow("indexPosition")), c.getString(c.getColumnIndexOrThrow("chapterTitle")),
                    c.getString(c.getColumnIndexOrThrow("markDesc")), c.getLong(c.getColumnIndexOrThrow("createTime")),
                    c.getInt(c.getColumnIndexOrThrow("userId"))
                )
            }.toList()
        }
}
