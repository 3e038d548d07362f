/*
 * Migration 8 to 9 adds isGive to library as a NOT NULL integer, and existing rows get 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LibraryIsGiveMigration : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table library add column `isGive` INTEGER NOT NULL default 0")
    }
}
