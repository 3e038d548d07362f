/*
 * Migration 7 to 8 adds favTime to library with default 0, then drops and recreates the
 * extend_book view, which joins library and book rows on bookId.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LibraryFavTimeMigration : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table library add column `favTime` INTEGER NOT NULL default 0")

        // There is no IF EXISTS here, so this throws and stops the upgrade if extend_book is
        // missing at version 7.
        database.execSQL("DROP VIEW `extend_book`")

        val sql = "CREATE VIEW `extend_book` AS select * from library inner join book on " +
                "library.bookId =book.bookId"
        database.execSQL(sql)
    }
}
