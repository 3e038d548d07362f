/*
 * Builds an in-memory database at version 10 through a bare open-helper callback, then runs the
 * 10-to-11 migration and checks that the existing book row survives with a zero score. The
 * callback only creates the old table and seeds one row, and its onUpgrade does nothing, so the
 * migration object alone changes the schema.
 */
package com.elritix.data.database

import android.app.Application
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationTest {

    @Test
    fun scoreMigrationKeepsBooksAndScoresThemZero() {
        val context = RuntimeEnvironment.getApplication()
        // the resource package that the build links is the one loaded
        assertEquals("Novel Reader", context.getString(R.string.app_name))
        val config = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(10) {
                override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                    db.execSQL("create table book (id INTEGER PRIMARY KEY, name TEXT)")
                    db.execSQL("insert into book (id, name) values (1, 'a')")
                }
                override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        // Opening the writable database runs onCreate first, so the version-10 table and its row
        // exist before migrate touches them.
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        Migration10To11().migrate(db)
        db.query("select name, score from book").use {
            it.moveToFirst()
            assertEquals("a", it.getString(0))
            // A row that existed before the migration is expected to read back a score of 0f.
            assertEquals(0f, it.getFloat(1))
        }
    }
}
