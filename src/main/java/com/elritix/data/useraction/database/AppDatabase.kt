package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import dao.UserActionDao

/**
 * Room generates the concrete subclass and the UserActionDao implementation.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserActionDao(): UserActionDao
}
