/*
 * Moves the schema from version 16 to 17 by rebuilding ads_config with a userId column and a
 * primary key on (page, userId).
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16To17 : Migration(16, 17) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.apply {
            // Dropping the table discards every stored ad config row, and because there is no IF
            // EXISTS this needs the table created by the 14 to 15 migration.
            execSQL("drop table `ads_config`")
            execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))")
        }
    }
}
