/*
 * Migration 27 to 28 adds bookVip to book as a NOT NULL integer, so every existing book row starts
 * at 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BookVipMigration : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER table book add column `bookVip` INTEGER NOT NULL default 0")
    }
}
