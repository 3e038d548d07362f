package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import commentlike.CommentLikeDao

/**
 * The comment-likes database (version 1, table comment_like; AppDatabase_Impl holds its schema).
 * Nothing in the app builds or reads it yet.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun commentLikeDao(): CommentLikeDao
}
