/*
 * Handles the reader menu. It opens the chapter catalog drawer, turns chapters forward and back,
 * and seeks within a chapter. It also toggles between day and night themes and opens chapter
 * comments. Both chapter turns return early while the fragment is loading, and they mark it as
 * loading before sending a request.
 */
package app.framework.common.ui.reader

import android.view.View
import androidx.core.view.GravityCompat
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.injection.RepositoryProvider
import com.meetstory.app.R
import group.deny.app.analytics.EventLogger
import toast.ToastUtils

class ReaderSettingListener(private val fragment: ReaderFragment) :
  ReaderSettingView.MenuEventListener {
  override fun onCommentClick() {
    // An empty catalog triggers a fetch before the drawer opens.
    if (fragment.adapter!!.isEmpty) {
      fragment.issueViewModel.requestCatalog(false)
    }
    fragment.adapter!!.notifyDataSetChanged()
    // The current chapter's index sets the list position, and its id sets the highlighted row.
    val position = fragment.findChapterIndex(fragment.issueViewModel.chapterDetail().id)
    fragment.adapter!!.selectedChapterId = fragment.issueViewModel.chapterDetail().id
    fragment.adapter!!.notifyDataSetChanged()
    fragment.binding.catalogList.setSelection(position)
    fragment.needsScroll = true
    fragment.binding.drawerLayout.openDrawer(GravityCompat.START)
    fragment.showCatalog()
  }

  override fun onNextPage() {
    // A turn is skipped while the fragment reports that it is loading.
    if (fragment.isLoading) return
    val chapter = fragment.issueViewModel.chapterDetail().nextChapter
    if (chapter == null) {
      ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.message_reach_ending))
      return
    }
    // A next chapter with status 1, while the store count is 0, opens the purchase dialog instead
    // of loading.
    if (chapter.status == 1 && RepositoryProvider.getStoreCount() == 0) {
      fragment.showPurchaseDialog()
      return
    }
    // The loading flag and chapterId are set before the request, so the guard above skips further
    // turns until loading clears.
    fragment.setLoading(true)
    fragment.chapterId = chapter.id
    // With auto-unlock on, the server unlocks a locked chapter on the way; when it cannot, the unlock sheet shows.
    fragment.issueViewModel.loadChapter(fragment.chapterId, 0, fragment.autoSubscribe)
  }

  override fun onPreviousPage() {
    if (fragment.isLoading) return
    val chapter = fragment.issueViewModel.chapterDetail().previousChapter
    if (chapter == null) {
      ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.message_reach_starting))
      return
    }
    // This uses the same status and store-count check as the forward turn.
    if (chapter.status == 1 && RepositoryProvider.getStoreCount() == 0) {
      fragment.showPurchaseDialog()
      return
    }
    fragment.setLoading(true)
    fragment.chapterId = chapter.id
    // Unlike the forward turn, the backward turn always passes auto-subscribe as false.
    fragment.issueViewModel.loadChapter(fragment.chapterId, 0, false)
  }

  override fun onProgressChanged(progress: Int) {
    with(fragment.binding.readerView) {
      // Nothing happens when no chapter is laid out. The page index and count are read after the
      // move and before updatePages. The page listener is then told, the pages are laid out again,
      // and the view is redrawn.
      this.chapter?.let {
        it.moveToProgress(progress)
        val position = this.chapter!!
        val pageIndex = position.pageIndex
        val pageCount = position.pageCount()
        val current = chapter!!
        val chapterId = current.chapterId
        current.updatePages()
        this.pageChangeListener.onPageChanged(pageIndex, pageCount, chapterId)
        this.chapter!!.layoutPages(contentPaint, titlePaint, pageWidth, pageHeight, lineSpacing)
        this.invalidate()
      }
    }
  }

  override fun onCatalogClick() {
    // This only hides the add-to-library button.
    fragment.binding.readerAddToLibrary.visibility = View.GONE
  }

  override fun onModeClick() {
    val mode = fragment.readerConfigViewModel.config.theme
    // The mode property is recorded from the theme before the toggle: "2" when day mode is
    // current, and "1" otherwise.
    EventLogger.setProperty("mode", if (mode.isDayMode()) "2" else "1")
    if (mode.isDayMode()) {
      // Day mode switches to the named night theme, and night mode returns to the configured day
      // theme.
      fragment.binding.readerSettingView.setTheme("night_theme")
    } else {
      fragment.binding.readerSettingView.setTheme(fragment.readerConfigViewModel.config.dayTheme)
    }
  }

  override fun onSettingsClick() {
    // Opens the chapter comments sheet for the current chapter and passes the config's comment
    // style as chapterPrice.
    CommentFloatFragment.newInstance(
        scene = 2,
        bookId = fragment.bookId,
        chapterId = fragment.issueViewModel.chapterDetail().id,
        chapterName = fragment.issueViewModel.chapterDetail().title,
        chapterPrice = fragment.readerConfigViewModel.config.commentStyle()
    ).show(fragment.childFragmentManager, "ChapterCommentsListDialog")
    val bookId = fragment.bookId.toString()
    fragment.issueViewModel.chapterDetail().id.toString()
    EventLogger
  }
}
