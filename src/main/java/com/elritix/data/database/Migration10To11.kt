/*
 * Moves the schema from version 10 to 11 by adding a non-null score column to book, filled with 0
 * for existing rows.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 : Migration(10, 11) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("alter table book add column `score` FLOAT NOT NULL default '0'")
    }
}
