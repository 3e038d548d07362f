/*
 * Moves the schema from version 18 to 19 by adding a non-null ageClass text column to book, empty
 * for existing rows.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18To19 : Migration(18, 19) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.apply {
            execSQL("ALTER table book add column `ageClass` TEXT NOT NULL default ''")
        }
    }
}
