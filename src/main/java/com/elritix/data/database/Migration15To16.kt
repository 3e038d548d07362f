package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15To16 : Migration(15, 16) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.apply {
            execSQL("ALTER table book add column `createTime` INTEGER NOT NULL DEFAULT 0")
            execSQL("ALTER table book add column `copyright` TEXT NOT NULL default ''")
            execSQL("ALTER table book add column `isOriginal` INTEGER NOT NULL DEFAULT 0")
        }
    }
}
