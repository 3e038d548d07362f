package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import dao.UserActionDao

/**
 * Its concrete subclass (AppDatabase_Impl) and the UserActionDao implementation are written by hand in
 * the form Room generates. UserActionStore builds it.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserActionDao(): UserActionDao
}
