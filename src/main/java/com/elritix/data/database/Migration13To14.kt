/*
 * Moves the schema from version 13 to 14 by adding badgeText and badgeColor to library and
 * recreating the extend_book view over the join of library and book.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14 : Migration(13, 14) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.apply {
            execSQL("alter table library add column `badgeText` TEXT NOT NULL default ''")
            execSQL("alter table library add column `badgeColor` TEXT NOT NULL default ''")
            // Has no IF EXISTS, so this fails if the view is missing.
            execSQL("DROP VIEW `extend_book`")
            execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
        }
    }
}
