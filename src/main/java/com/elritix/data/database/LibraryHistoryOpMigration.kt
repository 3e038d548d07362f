/*
 * Migration 5 to 6 adds userId and indexPosition to library, with existing rows set to 0. It then
 * creates history_op from three SQL fragments joined into one statement.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LibraryHistoryOpMigration : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table library add column `userId` INTEGER NOT NULL default 0")
        database.execSQL("alter table library add column `indexPosition` INTEGER NOT NULL default 0")

        val ifNotExists = "IF NOT EXISTS"
        val createHistoryOpTable = "CREATE TABLE $ifNotExists `history_op` "
        // id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid alias, so
        // inserting null assigns the next id. IF NOT EXISTS leaves an already present history_op
        // unchanged.
        val historyOpTableItem =
            "(`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL,`readTime` INTEGER NOT NULL,"
        val historyOpTablePK = "PRIMARY KEY(`id`))"
        database.execSQL(createHistoryOpTable + historyOpTableItem + historyOpTablePK)
    }
}
