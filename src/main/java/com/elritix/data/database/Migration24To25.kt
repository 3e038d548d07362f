/*
 * Moves the schema from version 24 to 25 by adding totalPv to book as text, defaulting to '0'.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration24To25 : Migration(24, 25) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER table book add column `totalPv` TEXT NOT NULL default '0'")
    }
}
