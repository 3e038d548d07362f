package app.framework.common.ui.reader

import androidx.core.os.bundleOf
import app.framework.common.ui.bookdetail.BookDetailActivity
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers

/** The more sheet's report: the issue report dialog for the chapter shown, which reports through the reader. */
class `ReaderFragment$ensureToolbar$1$1$1`(private val dialog: ReaderMoreDialog, private val fragment: ReaderFragment) : () -> Unit {
    override fun invoke() {
        IssueReportDialog().also {
            it.arguments = bundleOf("text" to fragment.viewModel.currentChapter.chapterTitle)
            it.onSubmit = ReaderFragmentShowIssueDialogAction(fragment, "", 0)
        }.show(fragment.childFragmentManager, "IssueReportDialog")
    }
}

/** The more sheet's detail: the book's page. */
class `ReaderFragment$ensureToolbar$1$1$2`(private val dialog: ReaderMoreDialog, private val fragment: ReaderFragment) : () -> Unit {
    override fun invoke() = BookDetailActivity.start(fragment.requireContext(), fragment.bookId.toString(), "reader")
}

/** The more sheet's auto-unlock switch. */
class `ReaderFragment$ensureToolbar$1$1$3`(private val fragment: ReaderFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.autoUnlock = checked
    }
}

/** The more sheet's paragraph comments switch. */
class `ReaderFragment$ensureToolbar$1$1$4`(private val fragment: ReaderFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.showParagraphComments = checked
    }
}

/** Deletes the bookmark at the list position that was long-pressed, once the dialog is confirmed. */
class `ReaderFragment$initStateHelper$5$1$1$1`(private val fragment: ReaderFragment, private val position: Int) : () -> Unit {
    override fun invoke() {
        val bookmark = fragment.bookmarkAdapter?.getItemOrNull(position) ?: return
        val viewModel = fragment.viewModel
        viewModel.disposables.add(
            CompletableFromAction(BookmarkDeleteTask(viewModel, bookmark.id)).subscribeOn(Schedulers.io()).subscribe()
        )
    }
}
