/*
 * Moves the schema from version 12 to 13. It adds a uid column to shelf_op and history_op, and
 * rebuilds library so that rows are keyed per book and per user. It then creates the bookmark
 * table along with a unique index.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12, 13) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.apply {
            execSQL("alter table shelf_op add column `uid` INTEGER NOT NULL default 0")
            execSQL("alter table history_op add column `uid` INTEGER NOT NULL default 0")
            // SQLite cannot alter a primary key in place, so the old table is renamed, a new one
            // is created, the rows are copied over and the old table is dropped.
            execSQL("alter table library RENAME TO temp_library")
            execSQL("CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`readTime` INTEGER NOT NULL,`favorite` INTEGER NOT NULL,`autoSubscribe` INTEGER NOT NULL,`favTime` INTEGER NOT NULL,`isGive` INTEGER NOT NULL,`uid` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`bookId`,'uid'))")
            val cursor = query("select * from user order by lastLoginTime desc")
            // This only tests whether any user rows exist; the descending order does not affect
            // the copy.
            if (cursor.count > 0) {
                // The cross join copies every old row once for each user, with that user's uid: 3
                // books and 2 users give 6 rows.
                execSQL("insert or replace into library select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite," +
                        "autoSubscribe, favTime, isGive, uid  from temp_library,(select uid from user)")
            } else {
                // With no users, uid is left out of the column list and takes its default 0.
                execSQL("insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite," +
                        "autoSubscribe, favTime, isGive) " +
                        "select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive from temp_library")

            }
            // The cursor is closed before the table it came from is dropped.
            cursor.close()
            execSQL("DROP TABLE temp_library")
            execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL ,`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`markDesc` TEXT NOT NULL,`createTime` INTEGER NOT NULL,`userId` INTEGER NOT NULL,PRIMARY KEY(`id`))")
            // A user can hold only one bookmark per book, chapter and chapter position; a second
            // insert at the same spot violates this index.
            execSQL("CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)")
        }
    }
}
