/*
 * Holds score info and a listener for an add-a-comment row, whose layout
 * DetailCommentAddItemBinding2 inflates into it on first use.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import app.model.BookDetailScore

class DetailCommentAddItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var bookDetailScoreInfo: BookDetailScore

    var listener: (() -> Unit)? = null

    private val binding by lazy(DetailCommentAddItemBinding2(context, this))
}
