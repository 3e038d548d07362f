/*
 * Migration 29 to 30 adds isVipPreempt to book as NOT NULL with default 0, so books stored before
 * the upgrade read 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BookVipPreemptMigration : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table book add column `isVipPreempt` INTEGER NOT NULL default 0")
    }
}
