package app.framework.common.ui.home.more

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.epoxy_models.HomeRowBookItem
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.model.Book

/** A book row of the home "more" page; a click hands the book and its sensor data to bookClickListener. */
class BookMoreListItem(book: Book, index: Int) : HomeRowBookItem(book, index) {
    @JvmField
    var bookClickListener: ((Book, ItemSensorData?) -> Unit)? = null

    init {
        // bookdetail/BookDetailClickListener's kind 6.
        listener = object : EpoxyOnItemClickListener {
            override fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
                bookClickListener?.invoke(book, sensorData)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
