package app.framework.common.ui.bookdetail.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.DetailCommentEntranceBinding

abstract class DetailCommentEntrance : ViewBindingEpoxyModelWithHolder<DetailCommentEntranceBinding>() {
    /**
     * This must be set before bind runs. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: () -> Unit

    override fun DetailCommentEntranceBinding.bind() {
        root.setOnClickListener {
            listener()
        }
    }

    /** The book the entrance is for, as ClickDispatcher 2 hands it on. */
    var bookId: Int = 0

    /** The book's name, as ClickDispatcher 2 hands it on. */
    var bookName: String = ""

    /** ClickDispatcher 2's form of the entrance's listener. */
    fun listener(bookId: Int, bookName: String) = listener()
}
