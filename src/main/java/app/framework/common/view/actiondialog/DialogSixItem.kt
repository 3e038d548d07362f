package app.framework.common.view.actiondialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import app.model.Book

/** One of the six books of a type-6 action dialog; a tap hands the view, the book and its report data on. */
class DialogSixItem(context: Context) : FrameLayout(context) {
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData

    var listener: ((View, Book, ItemSensorData) -> Unit)? = null

    /** The older name of [listener]. */
    val onItemClick get() = listener
}
