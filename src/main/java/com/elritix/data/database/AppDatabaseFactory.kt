/*
 * Builds the app's Room database once per factory instance, inside the database property
 * initializer, and stores it in a file named after the package name plus .db. Every shown
 * Migration subclass is created and registered here. Room then picks the chain of steps it needs
 * to get from the stored version up to the version that AppDatabase declares.
 */
package com.elritix.data.database

import android.content.Context
import androidx.room.Room

class AppDatabaseFactory(context: Context) {

    /**
     * Room indexes migrations by each object's own start and end versions, not by these variable
     * names or by registration order. For example, an install at version 27 runs BookVipMigration,
     * then AdsConfigLoopMigration, then BookVipPreemptMigration to get to 30.
     */
    val database: AppDatabase = run {
        val migration5To6 = LibraryHistoryOpMigration()
        val migration6To7 = PopupActMigration()
        val migration7To8 = LibraryFavTimeMigration()
        val migration8To9 = LibraryIsGiveMigration()
        val migration9To10 = UserPremiumMigration()
        val migration10To11 = Migration10To11()
        val migration11To12 = Migration11To12()
        val migration12To13 = Migration12To13()
        val migration13To14 = Migration13To14()
        val migration14To15 = Migration14To15()
        val migration15To16 = Migration15To16()
        val migration16To17 = Migration16To17()
        val migration17To18 = Migration17To18()
        val migration18To19 = Migration18To19()
        val migration19To20 = Migration19To20()
        val migration20To21 = Migration20To21()
        val migration21To22 = Migration21To22()
        val migration22To23 = Migration22To23()
        val migration23To24 = Migration23To24()
        val migration24To25 = Migration24To25()
        val migration25To26 = Migration25To26()
        val migration26To27 = Migration26To27()
        val migration27To28 = BookVipMigration()
        val migration28To29 = AdsConfigLoopMigration()
        val migration29To30 = BookVipPreemptMigration()
        // When no registered chain links the stored version to the current one,
        // fallbackToDestructiveMigration makes Room drop and recreate the tables instead of
        // throwing, so their data is lost. A migration whose own SQL throws is not covered by this
        // fallback.
        Room.databaseBuilder(context, AppDatabase::class.java, "${context.packageName}.db")
            .addMigrations(migration5To6)
            .addMigrations(migration6To7)
            .addMigrations(migration7To8)
            .addMigrations(migration8To9)
            .addMigrations(migration9To10)
            .addMigrations(migration10To11)
            .addMigrations(migration11To12)
            .addMigrations(migration12To13)
            .addMigrations(migration13To14)
            .addMigrations(migration14To15)
            .addMigrations(migration15To16)
            .addMigrations(migration16To17)
            .addMigrations(migration17To18)
            .addMigrations(migration18To19)
            .addMigrations(migration19To20)
            .addMigrations(migration20To21)
            .addMigrations(migration21To22)
            .addMigrations(migration22To23)
            .addMigrations(migration23To24)
            .addMigrations(migration24To25)
            .addMigrations(migration25To26)
            .addMigrations(migration26To27)
            .addMigrations(migration27To28)
            .addMigrations(migration28To29)
            .addMigrations(migration29To30)
            .fallbackToDestructiveMigration()
            .build()
    }
}
