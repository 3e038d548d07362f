package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import gb.Comment

class DetailCommentItem(context: Context) : FrameLayout(context, null) {
    /**
     * The comment layout is inflated and added when binding is first read, not when the view is
     * constructed.
     */
    private val binding by lazy(DetailCommentItemBinding2(context, this))

    var index: Int = 0

    var listener: ((View, Comment, Int) -> Unit)? = null

    lateinit var comment: Comment

}
