package com.elritix.data.database

import androidx.room.RoomDatabase
import app.bookdata.AdsConfigDao
import local.BookShelfDao
import app.bookdata.BookShelfDao2
import app.bookdata.BookmarkDao
import local.CacheDao
import app.bookdata.CacheStore
import app.bookdata.ChapterDao
import app.bookdata.CommentDao
import app.bookdata.DownloadDao
import app.bookdata.ExtendBookDao
import app.bookdata.HistoryDao
import app.bookdata.HistoryOpDao
import app.bookdata.PaymentOrderDao
import app.bookdata.ReadDao
import app.bookdata.SearchDao

/**
 * Room database. Callers get DAOs by return type, and several accessor names differ from it:
 * bookDao returns CacheStore and pagingDao returns PaymentOrderDao.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun chapterDownloadDao(): ReadDao

    abstract fun searchHistoryDao(): SearchDao

    abstract fun commentDraftDao(): CommentDao

    abstract fun cacheDao(): CacheDao

    abstract fun readHistoryDao(): ChapterDao

    abstract fun bookDao(): CacheStore

    abstract fun historyDao(): HistoryDao

    abstract fun libraryDao(): ExtendBookDao

    abstract fun bookShelfDao(): BookShelfDao

    abstract fun shelfOpDao(): HistoryOpDao

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun paymentOrderDao(): BookShelfDao2

    abstract fun pagingDao(): PaymentOrderDao

    abstract fun adsConfigDao(): AdsConfigDao

    abstract fun downloadDao(): DownloadDao
}
