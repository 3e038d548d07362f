/*
 * Room migration from schema 28 to 29. It adds loopUnit and loopNum to ads_config as NOT NULL
 * columns, so existing rows receive the declared defaults, such as loopNum 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AdsConfigLoopMigration : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER table ads_config add column `loopUnit` TEXT NOT NULL default ''")
        database.execSQL("ALTER table ads_config add column `loopNum` INTEGER NOT NULL default 0")
    }
}
