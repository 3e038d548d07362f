/*
 * Maps the library table to ReadingRecordEntity with raw SQL: find reads one row, and every write
 * is followed by an invalidation refresh so that Room observers of the table query again.
 */
package app.bookdata

import androidx.room.RoomDatabase
import entity.ReadingRecordEntity

/** Room DAO for the library table: one reading place per user and book. */
class ReadingRecordDaoImpl(private val db: RoomDatabase) : ReadingRecordDao {
    /**
     * Reads only the first match. With no row it returns null from inside use, which still closes
     * the cursor. The 0/1 columns favorite and autoSubscribe become booleans by comparing them
     * with 1.
     */
    override fun find(userId: Int, bookId: Int): ReadingRecordEntity? =
        db.query("SELECT * FROM library WHERE uid = ? AND bookId = ?", arrayOf<Any>(userId, bookId)).use { c ->
            if (!c.moveToFirst()) return null
            fun i(name: String) = c.getInt(c.getColumnIndexOrThrow(name))
            fun s(name: String) = c.getString(c.getColumnIndexOrThrow(name))
            ReadingRecordEntity(
                i("bookId"), i("chapterId"), i("chapterPosition"), i("indexPosition"), s("chapterTitle"),
                c.getLong(c.getColumnIndexOrThrow("readTime")), i("favorite") == 1, i("autoSubscribe") == 1,
                c.getLong(c.getColumnIndexOrThrow("favTime")), i("isGive"), i("uid"), s("badgeText"), s("badgeColor"),
                i("firstChapterId")
            )
        }

    /**
     * INSERT OR REPLACE writes all 14 columns; the Boolean fields are bound as 1 or 0, which find
     * reads back.
     */
    override fun insert(record: ReadingRecordEntity) {
        with(record) {
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO library (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId)
            )
        }
        // Needed because raw execSQL does not notify Room's observers by itself.
        db.invalidationTracker.refreshVersionsAsync()
    }

    /**
     * Changes nothing if the user has no row for the book; it does not create one.
     */
    override fun updateTime(userId: Int, bookId: Int, readTime: Long) {
        db.openHelper.writableDatabase.execSQL("UPDATE library SET readTime = ? WHERE uid = ? AND bookId = ?", arrayOf<Any>(readTime, userId, bookId))
        db.invalidationTracker.refreshVersionsAsync()
    }

    override fun updateAutoSubscribe(userId: Int, bookId: Int, autoSubscribe: Boolean) {
        db.openHelper.writableDatabase.execSQL("UPDATE library SET autoSubscribe = ? WHERE uid = ? AND bookId = ?", arrayOf<Any>(autoSubscribe, userId, bookId))
        db.invalidationTracker.refreshVersionsAsync()
    }

    override fun delete(userId: Int, bookId: Int) {
        db.openHelper.writableDatabase.execSQL("DELETE FROM library WHERE uid = ? AND bookId = ?", arrayOf<Any>(userId, bookId))
        db.invalidationTracker.refreshVersionsAsync()
    }
}
