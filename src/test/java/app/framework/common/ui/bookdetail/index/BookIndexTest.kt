/*
 * Checks that tapping the latest chapter on the detail page opens the chapter catalog, and that a
 * row in the catalog starts the reader. The test waits until the catalog's list holds six entries
 * and shows a row. It then clicks the second row the way a ListView tap is dispatched. The reader
 * intent must carry the book id and that row's chapter id.
 */
package app.framework.common.ui.bookdetail.index

import android.widget.ListView
import app.framework.common.ui.bookdetail.DetailScreen
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.reader.ReaderActivity
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class BookIndexTest : BackendTestBase() {
    @Test
    fun theCatalogOpensTheReaderAtTheTappedChapter() {
        val detail = DetailScreen.openFromHome()
        DetailScreen.view(detail, "Chapter 6").performClick()
        val catalog = DetailScreen.follow(shadowOf(detail).nextStartedActivity)
        assertEquals(BookIndexActivity::class.java, catalog.javaClass)
        val list = catalog.findViewById<ListView>(R.id.content_list)!!
        // Both conditions are needed: the count shows the chapters loaded, and the visible text
        // shows the rows have been bound.
        DetailScreen.waitLong { list.adapter.count == 6 && AppScreen.shows(list, "Chapter 2") }
        // Position 1 is the second chapter, so its id "102" is expected in the reader intent
        // below.
        list.performItemClick(list.getChildAt(1), 1, list.adapter.getItemId(1))
        val reader = shadowOf(catalog).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        assertEquals("1", reader.getStringExtra("book_id"))
        assertEquals("102", reader.getStringExtra("chapter_id"))
    }
}
