/*
 * Runnable posted for the library fragment. Kind 0 scrolls the list to the top if the fragment is
 * not detached. Any other kind shows a two-step long-press guide on the first item after the view
 * model's top items.
 */
package app.framework.common.ui.library

import android.view.View
import com.meetstory.app.R
import group.deny.highlight.HighlightController

class FragmentRunnable(val fragment: LibraryFragment, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				if (!fragment.isDetached) fragment.scrollToFirstIfNeeded()
			}
			else -> {
				fragment.guideShown = true
				// A header takes one adapter position, so with a header and 3 top items the target
				// is position 4.
				val offsetHeader = if (fragment.selectAdapter.headerLayoutCount > 0) 1 else 0
				val targetFirstVisibleItemPosition = offsetHeader + fragment.viewModel.topItems.size
				//优先尝试高亮书籍
				val view = fragment.selectAdapter.getViewByPosition(targetFirstVisibleItemPosition, R.id.library_book_root)
				var bookCoverView = fragment.selectAdapter.getViewByPosition(targetFirstVisibleItemPosition, R.id.item_shelf_cover_wrap)
				//书籍不存在，尝试高亮文件夹
				if (bookCoverView == null || (view != null && view.visibility != View.VISIBLE)) {
					bookCoverView = fragment.selectAdapter.getViewByPosition(targetFirstVisibleItemPosition, R.id.item_shelf_cover_wrap_folder)
				}
				//文件夹也不存在，不显示高亮
				if (bookCoverView != null) {
					fragment.viewModel.settings.setLongClickGuideShown()
					fragment.highlightHelper?.dismiss()
					val highlight = HighlightController(fragment.requireActivity())
					highlight.highlight(longClickGuideStep1(bookCoverView))
					highlight.beforeHighlightShow(longClickGuideStep2(fragment))
					fragment.highlightHelper = highlight
					highlight.show()
				}
			}
		}
	}

}
