package app.framework.common.ui.genre.more

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.epoxy_models.HomeRowBookItem
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.model.Book

/** A book row of a genre's list; a click hands the book to bookClickListener. */
class BookGenreListItem(book: Book, index: Int) : HomeRowBookItem(book, index) {
    @JvmField
    var bookClickListener: ((Book) -> Unit)? = null

    init {
        // bookdetail/SwitchClickListener's kind 4.
        listener = object : EpoxyOnItemClickListener {
            override fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
                bookClickListener?.invoke(book)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
