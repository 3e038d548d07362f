/*
 * Moves the schema from version 19 to 20. It adds columns to ads_config, book and user, and
 * creates the book_shelf table with the extend_book_shelf view, which left-joins shelf rows to
 * library by book and user. It then copies every favorite book of uid 0 from extend_book into
 * book_shelf, one row per book, with sort values that keep the query order.
 */
package com.elritix.data.database

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19To20 : Migration(19, 20) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.apply {
            execSQL("ALTER table ads_config add column `totalNum` INTEGER NOT NULL default 0")
            execSQL("ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''")
            execSQL("ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0")
            execSQL("ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0")
            execSQL("ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0")
            execSQL("CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL,`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))")
            // A left outer join keeps shelf rows that have no matching library row; their library
            // columns come back null.
            execSQL("CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid")
            // Only uid 0 favorites are moved, ordered by most recently read and then by most
            // recently favorited.
            val cursor = query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc")
            // This check is redundant with the loop, since moveToNext on an empty cursor returns
            // false at once.
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val values = ContentValues()
                    // This is always 0, because of the uid = 0 filter above.
                    values.put("userId", cursor.getInt(cursor.getColumnIndex("uid")))
                    values.put("sectionId", cursor.getInt(cursor.getColumnIndex("sectionId")))
                    // The view's column names differ from book_shelf's, so each value is read by
                    // its source name and stored under the new one, for example status into
                    // bookStatus and chapterCount into bookChapters.
                    values.put("bookStatus", cursor.getInt(cursor.getColumnIndex("status")))
                    values.put("bookUpdate", cursor.getLong(cursor.getColumnIndex("bookUpdateTime")))
                    values.put("bookChapters", cursor.getInt(cursor.getColumnIndex("chapterCount")))
                    values.put("lastChapterId", cursor.getInt(cursor.getColumnIndex("lastChapterId")))
                    values.put("lastChapterTitle", cursor.getString(cursor.getColumnIndex("lastChapterTitle")))
                    values.put("isGive", cursor.getInt(cursor.getColumnIndex("isGive")))
                    values.put("bookId", cursor.getInt(cursor.getColumnIndex("bookId")))
                    values.put("bookName", cursor.getString(cursor.getColumnIndex("name")))
                    values.put("subClassName", cursor.getString(cursor.getColumnIndex("subcategory")))
                    values.put("vert", cursor.getString(cursor.getColumnIndex("vert")))
                    values.put("badgeText", cursor.getString(cursor.getColumnIndex("badgeText")))
                    values.put("badgeColor", cursor.getString(cursor.getColumnIndex("badgeColor")))
                    // tId has no source column, so it reuses the book id as text, which keeps the
                    // four-part primary key unique for each book.
                    values.put("tId", cursor.getInt(cursor.getColumnIndex("bookId")).toString())
                    values.put("folderName", "")
                    // The value counts down from the cursor size: with 3 rows at positions 0, 1
                    // and 2 it gives 3, 2 and 1, so the first book in the query order gets the
                    // largest value.
                    values.put("orderFile", (cursor.count - cursor.position).toFloat())
                    // The quotes are needed because order is an SQL keyword and this key becomes
                    // the column name in the insert.
                    values.put("'order'", (cursor.count - cursor.position).toFloat())
                    values.put("top", 0)
                    // The time the book was favorited becomes the shelf entry's creation time.
                    values.put("createTime", cursor.getLong(cursor.getColumnIndex("favTime")))
                    values.put("bookUpdateState", cursor.getInt(cursor.getColumnIndex("bookUpdateState")))
                    // Conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE, so a duplicate key
                    // makes this insert fail.
                    insert("book_shelf", 0, values)
                }
            }
            cursor.close()
        }
    }
}
