/*
 * Puts newly received recommended books ahead of the current shelf. Each entry is logged as an
 * in_library_recommend_show event with its tId and pageOffset. The list submitted is the new
 * entries followed by the existing adapter data. The item animator is removed during the swap and
 * restored 200 ms later.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DefaultItemAnimator
import group.deny.app.analytics.EventLogger
import app.model.ExtendBookShelf
import org.json.JSONObject

class LibGradeBookListener(private val fragment: LibraryFragment) :
    (List<ExtendBookShelf>) -> Unit {

    override fun invoke(db: List<ExtendBookShelf>) {

        db.forEach {
            val bookId = it.bookShelf.tId.toString()
            val groupId = it.pageOffset.toString()
            JSONObject().apply {
                put("book_id", bookId)
                put("group_id", groupId)
            }.let { jsonObject ->
                EventLogger.sensorsApi?.track("in_library_recommend_show", jsonObject)
            }
        }

        // With no animator, the bulk insert shows up without item animations.
        fragment.mBinding.shelfList.itemAnimator = null

        val data = ArrayList<ExtendBookShelf>().apply {
            addAll(db)
        }
        if (fragment.mAdapter.data.isNotEmpty()) {
            data.addAll(fragment.mAdapter.data)
        }
        fragment.submitBookshelfData(
            data,
        )

        fragment.mBinding.shelfList.postDelayed(
            { restoreItemAnimator(fragment) },
            200,
        )
    }

    /**
     * The delayed post can run after the fragment has gone, so the animator is only reinstalled
     * while the fragment is visible and attached.
     */
    fun restoreItemAnimator(fragment: LibraryFragment) {
        if (fragment.isVisible && !fragment.isDetached) {
            fragment.mBinding.shelfList.itemAnimator = DefaultItemAnimator()
        }
    }
}
