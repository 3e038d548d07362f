/*
 * Maps string ids to weakly held book detail pager info, so getItem returns null once an item is
 * collected or was never stored.
 */
package app.framework.common.ui.bookdetail

import app.model.BookDetailViewPagerInfo

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

object ItemCache {

    val cache = LinkedHashMap<String, WeakReference<BookDetailViewPagerInfo>>()

    fun getItem(id: String): BookDetailViewPagerInfo? {
        return cache[id]?.get()
    }

    fun putItem(id: String, item: BookDetailViewPagerInfo?) {
        // A null item stores an empty reference and replaces any earlier entry for that id.
        cache[id] = WeakReference(item)
    }
}
