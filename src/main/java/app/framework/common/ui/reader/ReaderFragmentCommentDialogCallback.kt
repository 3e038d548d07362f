/*
 * Passes the comment id, paragraph index and like value from a comment dialog unchanged, in order,
 * to selectParagraphComment.
 */
package app.framework.common.ui.reader

class ReaderFragmentCommentDialogCallback(private val fragment: ReaderFragment) :
    (Int, Int, Int) -> Unit {

    override fun invoke(commentId: Int, paragraphIndex: Int, isLiked: Int) {
        fragment.viewModel.selectParagraphComment(commentId, paragraphIndex, isLiked)
    }
}
