/*
 * Behaves exactly like ReaderFragmentCommentDialogCallback, forwarding the same three integers to
 * the view model's selectParagraphComment.
 */
package app.framework.common.ui.reader

class ReaderFragmentParagraphCommentCallback(private val fragment: ReaderFragment) :
    (Int, Int, Int) -> Unit {

    override fun invoke(commentId: Int, paragraphIndex: Int, isLiked: Int) {
        fragment.viewModel.selectParagraphComment(commentId, paragraphIndex, isLiked)
    }
}
