package app.framework.common.ui.library.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.Recommend

/** A recommended book of the shelf's recommend dialog; a tap hands the view, the book, its recommendation and report data on. */
class RecommendDialogSixItem(context: Context) : FrameLayout(context) {
    lateinit var book: Book
    lateinit var recommend: Recommend
    lateinit var sensorData: ItemSensorData

    var listener: ((View, Book, Recommend, ItemSensorData) -> Unit)? = null

    /** The older name of [listener]. */
    val onItemClick get() = listener
}
