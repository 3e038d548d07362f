/*
 * Serves two roles, depending on what target is. As an Rx function, target is a one-argument
 * function and its result is returned, forced non-null for type 0 and cast to a list otherwise. As
 * the toolbar's menu listener, target is the ReaderFragment: the bookmark item adds or syncs
 * bookmarks for the current chapter on the io scheduler, and the more item opens ReaderMoreDialog.
 * Every menu click is tracked and reported as handled.
 */
package app.framework.common.ui.reader

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.reader.model.Page

class ReaderMenuListener(val target: Any, val type: Int) : io.reactivex.functions.Function<Any, Any>, Toolbar.OnMenuItemClickListener {
    override fun apply(it: Any): Any {
        // A null result throws for both types; for types other than 0, a non-null result that is
        // not a list throws ClassCastException.
        return when(type){
            0 -> {
                (target as (Any?) -> Any?).invoke(it)!!
            }
            else -> {
                val o = target as (Any?) -> Any?
                o.invoke(it) as List<*>
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val o = target as ReaderFragment
        val itemId = item.itemId
        // Item ids other than more and the bookmark item only reach the tracking call.
        if (itemId != R.id.more) {
            if (itemId == R.id.reader_menu_more_bookmark) {
                // Bookmarks are only changed when the chapter has detail or is ready, and only
                // when it is not locked.
                if (o.chapterViewModel.chapterInfo().detail != null
                    || o.binding.readerView.currentChapter.isReady()
                ) {
                    if (!o.binding.readerView.currentChapter.isLocked) {
                        // A chapter that already has bookmark positions hands them to
                        // PositionsSyncTask instead of inserting a new bookmark.
                        if (o.binding.readerView.currentChapter.bookmarkPositions.isNotEmpty()) {
                            val model = o.chapterViewModel
                            val chapterId = o.chapterViewModel.chapterInfo().id
                            val positions = o.binding.readerView.currentChapter.bookmarkPositions
                            val disposable = io.reactivex.internal.operators.completable.CompletableFromAction(
                                PositionsSyncTask(positions, model, chapterId)
                            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
                            model.disposables.add(disposable)
                        } else {
                            val chapterInfo = o.chapterViewModel.chapterInfo()
                            val model = o.chapterViewModel
                            val chapterId = chapterInfo.id
                            val position = o.binding.readerView.currentPosition.toInt()
                            val chapterIndex = o.chapterIndex(chapterInfo.id)
                            val chapterTitle = chapterInfo.title
                            val currentChapter = o.binding.readerView.currentChapter
                            // The bookmark description is the text of the current page up to its fifth line
                            val markDesc = if (currentChapter.pages[currentChapter.pageIndex] is Page.TextPage) {
                                val page = currentChapter.pages[currentChapter.pageIndex] as Page.TextPage
                                val min = Math.min(4, page.lines.size - 1)
                                val end = if (page.lines.size == 1) {
                                    var length = 0
                                    for (segment in page.lines[min].segments) {
                                        length += segment.length
                                    }
                                    page.lines[min].start + length
                                } else {
                                    page.lines[min].start
                                }
                                currentChapter.content.subSequence(page.offset, end).toString()
                            } else {
                                ""
                            }
                            // The insert runs on the io scheduler, and its disposable joins the
                            // chapter view model's set.
                            val disposable = io.reactivex.internal.operators.completable.CompletableFromAction(
                                BookmarkInsertTask(model, chapterId, position, chapterIndex, chapterTitle, markDesc)
                            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
                            model.disposables.add(disposable)
                        }
                    }
                }
                // Runs on every bookmark click right after the work is scheduled, not after it
                // finishes, and also when nothing was scheduled.
                o.refreshBookmark()
            }
        } else {
            // The more dialog opens only when a chapter exists and is not loading. Its arguments
            // carry the fragment's current auto-unlock, paragraph-comment, theme and night-mode
            // values.
            if (o.binding.readerView.currentChapter != null) {
                if (!o.binding.readerView.currentChapter.isLoading) {
                    val autoUnlock = o.autoUnlock
                    val showParagraphComments = o.showParagraphComments
                    val themeId = o.settingViewModel.preferences.themeId()
                    val isNightMode = o.settingViewModel.preferences.isNightMode()
                    ReaderMoreDialog().also {
                        it.arguments =
                            bundleOf(
                                "autoUnlock" to autoUnlock,
                                "showParagraphComments" to showParagraphComments,
                                "themeId" to themeId,
                                "isNightMode" to isNightMode
                            )
                        it.onReportClick = `ReaderFragment$ensureToolbar$1$1$1`(it, o)
                        it.onDetailClick = `ReaderFragment$ensureToolbar$1$1$2`(it, o)
                        it.onAutoUnlockChanged = `ReaderFragment$ensureToolbar$1$1$3`(o)
                        it.onShowParagraphCommentsChanged = `ReaderFragment$ensureToolbar$1$1$4`(o)
                        it.show(o.parentFragmentManager, "IssueReportDialog")
                    }
                    o.binding.readerSettingView.setMoreLayout(false)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returning true marks every item click as consumed.
        return true
    }
}
