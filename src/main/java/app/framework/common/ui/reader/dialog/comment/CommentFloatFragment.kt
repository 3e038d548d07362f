package app.framework.common.ui.reader.dialog.comment

import android.view.View
import androidx.core.os.bundleOf

/**
 * The comments of a chapter (scene 2) or of one of its paragraphs (scene 5), over the reader: the
 * comments list of its chapter or paragraph. The reader hears through onCommentChanged of a
 * comment liked, deleted or written there (the comment, the paragraph and its like status).
 */
class CommentFloatFragment : CommentsListDialog() {

    var onCommentChanged: ((Int, Int, Int) -> Unit)? = null

    override fun commentChanged(commentId: Int, likeStatus: Int) {
        onCommentChanged?.invoke(commentId, requireArguments().getInt("paragraph_index", -1), likeStatus)
    }

    companion object {
        /** The write-comment box (ViewClickListener 15): the comment editor, after sign-in. */
        @JvmStatic
        fun onCommentViewClick(fragment: CommentFloatFragment, view: View) = fragment.launch { fragment.showCommentEdit() }

        /** The more button of the comment at position (CommentClickListener 1): its popup under the button. */
        @JvmStatic
        fun handleClick(fragment: CommentFloatFragment, position: Int, view: View) {
            val comment = fragment.adapter.data.getOrNull(position) ?: return
            fragment.launch { fragment.showMoreTips(view, position, comment) }
        }

        fun newInstance(
            scene: Int, bookId: Int, chapterId: Int, chapterName: String, chapterPrice: Int = 0,
            scrollToParagraphIndex: Int = -1
        ) = CommentFloatFragment().apply {
            arguments = bundleOf(
                "scene" to scene, "book_id" to bookId, "chapter_id" to chapterId, "chapter_name" to chapterName,
                "chapter_price" to chapterPrice, "paragraph_index" to scrollToParagraphIndex
            )
        }
    }
}
