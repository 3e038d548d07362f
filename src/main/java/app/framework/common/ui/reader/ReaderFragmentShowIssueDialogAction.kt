/*
 * Receives the issue id and text picked in the report dialog. It shows the success toast first,
 * then sends the report with the book id, the current chapter id, the captured selection text and
 * the paragraph index. The toast is shown before the report call starts.
 */
package app.framework.common.ui.reader

import com.meetstory.app.R
import util.ToastUtil

class ReaderFragmentShowIssueDialogAction(private val fragment: ReaderFragment,
                                          private val selectionText: String,
                                          private val indexOfParagraph: Int) :
    (Int, String) -> Unit {

    override fun invoke(issueId: Int, issueText: String) {
        ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.report_issue_success))
        fragment.issueViewModel.reportChapterIssues(fragment.bookId, fragment.viewModel.currentChapter.chapterId, issueId, issueText, selectionText, indexOfParagraph)
    }
}
