/*
 * Handles long presses on library grid items. Unless one of the guards below rejects the press, it
 * vibrates, opens the book info dialog and logs two analytics events.
 */
package app.framework.common.ui.library

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import app.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsHolder
import util.vibrate

class BookLongClickListener(val fragment: LibraryFragment) : SimpleClickListener() {
	override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>,
									   view: View,
									   i: Int) {
		// No dialog opens while the selectGroup bar is visible or when the pressed item has bookId
		// -1.
		if (fragment.mBinding.selectGroup.visibility == View.VISIBLE) {
			return
		}
		if (fragment.mAdapter.data[i].bookShelf.bookId == -1) {
			return
		}
		val data = adapter.data
		if (data.size > i) {
			val item = data[i] as ExtendBookShelf
			// Outside select mode, an item whose folderName is in the fragment's mFolderNames is
			// ignored here.
			if (!fragment.selectMode && item.bookShelf.folderName in fragment.mFolderNames) {
				return
			}
			vibrate(fragment.requireContext())
			fragment.showBookInfoDialog(item, false)
			AnalyticsHolder.mFbLogger.logEvent("lib_book_long_click", androidx.core.os.bundleOf("dir" to "false"))
			AnalyticsHolder.mAnalytics.trackLibraryBookLongClick(false)
		}
	}
}
