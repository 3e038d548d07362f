/*
 * Moves the schema from version 11 to 12 by adding a non-null bookTag text column to book, empty
 * for existing rows.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11To12 : Migration(11, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("alter table book add column `bookTag` TEXT NOT NULL default ''")
    }
}
