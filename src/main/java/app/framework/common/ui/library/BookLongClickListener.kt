package app.framework.common.ui.library

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.elritix.domain.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsManager
import kotlin.jvm.internal.m_2
import util.vibrate

class BookLongClickListener(val fragment: LibraryFragment) : OnItemLongClickListener() {
	override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>,
									   view: View,
									   i: Int) {
		// Long press is ignored while the edit layout is shown.
		if (fragment.binding.editLayout.visibility == View.VISIBLE) {
			return
		}
		// Entries with bookId -1 ignore long press.
		if (fragment.selectAdapter.data[i].bookShelf.bookId == -1) {
			return
		}
		val data = adapter.data
		if (data.size > i) {
			val item = data[i] as ExtendBookShelf
			// Outside select mode, entries whose folderName is in folderNames are skipped.
			if (!fragment.selectMode && item.bookShelf.folderName in fragment.folderNames) {
				return
			}
			vibrate(fragment.requireContext())
			fragment.showBookInfoDialog(item, false)
			AnalyticsManager.mFbLogger.logEvent("lib_book_long_click", m_2.l("dir" to "false"))
			AnalyticsManager.mAnalytics.trackLibraryBookLongClick(false)
		}
	}
}
