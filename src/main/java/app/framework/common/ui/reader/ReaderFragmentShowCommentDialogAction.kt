/*
 * Opens the paragraph comment list for the current chapter as a child dialog tagged
 * ParagraphCommentsLongListDialog, scrolled to the given paragraph index. Changes made in the
 * dialog reach the reader view model through ReaderFragmentCommentDialogCallback, which is
 * attached before show.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment

class ReaderFragmentShowCommentDialogAction(private val fragment: ReaderFragment,
                                            private val indexOfParagraph: Int) :
    () -> Unit {

    override fun invoke() {
        val chapter = fragment.viewModel.currentChapter
        // 5 selects the paragraph comment type
        CommentFloatFragment.newInstance(5, fragment.bookId, chapter.chapterId, chapter.chapterTitle, scrollToParagraphIndex = indexOfParagraph).apply {
            onCommentChanged = ReaderFragmentCommentDialogCallback(this@ReaderFragmentShowCommentDialogAction.fragment)
        }.show(fragment.childFragmentManager, "ParagraphCommentsLongListDialog")

    }
}
