package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/** The comments' heading as an item view; its layout is added on the first access to binding. */
class DetailCommentTitleItem(context: Context) : FrameLayout(context, null, 0) {
    private val binding by lazy(DetailCommentTitleItemBinding2(context, this))
}
