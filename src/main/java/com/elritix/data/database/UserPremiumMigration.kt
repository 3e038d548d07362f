/*
 * Migration 9 to 10 adds dedicated_premium to user with default 0. It also creates
 * user_action_show_time, keyed by id, with one showTime integer per row.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserPremiumMigration : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table user add column `dedicated_premium` INTEGER NOT NULL default 0")

        val sql = "CREATE TABLE IF NOT EXISTS `user_action_show_time` " +
                "(`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        database.execSQL(sql)
    }
}
