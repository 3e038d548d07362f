/*
 * One comment row: user name, text, a heart-prefixed like count selected when isLiked, and a more
 * button. bindComment needs comment to be set first, and its binding comes from
 * DetailCommentItemBinding2.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.model.Comment

class DetailCommentItem(context: Context) : FrameLayout(context, null) {
    private val binding by lazy(DetailCommentItemBinding2(context, this))

    var index: Int = 0

    var listener: ((View, Comment, Int) -> Unit)? = null

    lateinit var comment: Comment

    /** Shows the comment; a tap on its like count goes to onLike, on "more" to listener. */
    fun bindComment(onLike: (Int, Comment) -> Unit) {
        binding.commentUser.text = comment.nickName
        binding.commentContent.text = comment.content
        binding.commentLike.text = "♥ ${comment.likeCount}"
        binding.commentLike.isSelected = comment.isLiked
        // Both click lambdas read index and comment when tapped, not when bound, so a later
        // reassignment changes what the callbacks receive.
        binding.commentLike.setOnClickListener { onLike(index, comment) }
        binding.commentMore.setOnClickListener { listener?.invoke(it, comment, index) }
    }

}
