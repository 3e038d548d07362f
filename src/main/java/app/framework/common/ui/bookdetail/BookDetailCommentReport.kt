package app.framework.common.ui.bookdetail

import app.framework.common.ui.comment.dialog.CommentReportDialog

/** The report dialog for the comment at commentPosition of the page; the reason chosen is reported. */
class `BookDetailFragment$showCommentReportDialog$1`(private val fragment: BookDetailFragment, private val commentPosition: Int) :
    () -> Unit {
    override fun invoke() {
        val comment = fragment.comments().getOrNull(commentPosition) ?: return
        CommentReportDialog().apply {
            reportListener = { fragment.reportComment(comment.commentId, it) }
        }.show(fragment.childFragmentManager, "CommentReportDialog")
    }
}
