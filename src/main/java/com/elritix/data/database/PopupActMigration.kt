/*
 * Migration 6 to 7 creates the PopupActEntity table in one statement, joined from a prefix, a
 * column list and a primary key clause.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PopupActMigration : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val ifNotExists = "IF NOT EXISTS"
        val createPopupActTable = "CREATE TABLE $ifNotExists `PopupActEntity`"
        // This lists twelve NOT NULL columns. The leading space and the trailing comma-space keep
        // the joined pieces valid SQL. Room checks the resulting table against its entity, so the
        // names, types and nullability here must match it.
        val popupActTableItem =
            " (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, " +
                    "`desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                    "`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, " +
                    "`cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, " +
                    "`displayTime` INTEGER NOT NULL, "
        val popupActTablePK = "PRIMARY KEY(`id`))"
        database.execSQL(createPopupActTable + popupActTableItem + popupActTablePK)
    }
}
