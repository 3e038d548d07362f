/*
 * Moves the schema from version 22 to 23 by adding a downloadingChapterNum counter to download,
 * starting at 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration22To23 : Migration(22, 23) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER table download add column `downloadingChapterNum` INTEGER NOT NULL default 0")
    }
}
