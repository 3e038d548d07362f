package com.elritix.data.database

import androidx.room.RoomDatabase
import app.bookdata.AdConfigDao
import app.bookdata.BaseBookDao
import app.bookdata.BookmarkDao
import app.bookdata.ReadingRecordDao
import app.bookdata.BookShelfDao
import app.bookdata.BookShelfDao2
import app.bookdata.DownloadDao
import app.bookdata.ExtendBookDao
import app.bookdata.HistoryOpDao
import app.bookdata.PaymentOrderDao
import app.bookdata.PopupActDao
import app.bookdata.ReadingStatisticDao
import app.bookdata.SearchDao
import app.bookdata.UserDao

/**
 * Room database at version 30 (AppDatabase_Impl holds its schema). Accessors are named as callers
 * use them: subscribeDao returns SearchDao, historyDao the extend_book view (as libraryDao does),
 * bookShelfFolderDao the extend_book_shelf view and readingTimeDao the reading_statistic table.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun subscribeDao(): SearchDao

    abstract fun bookDao(): BaseBookDao

    abstract fun historyDao(): ExtendBookDao

    abstract fun libraryDao(): ExtendBookDao

    abstract fun bookShelfDao(): BookShelfDao

    abstract fun shelfOpDao(): HistoryOpDao

    abstract fun bookShelfFolderDao(): BookShelfDao2

    abstract fun paymentOrderDao(): PaymentOrderDao

    abstract fun downloadDao(): DownloadDao

    abstract fun popupActDao(): PopupActDao

    abstract fun readingTimeDao(): ReadingStatisticDao

    abstract fun userDao(): UserDao
    abstract fun bookmarkDao(): BookmarkDao

    abstract fun readingRecordDao(): ReadingRecordDao

    abstract fun adConfigDao(): AdConfigDao
}
