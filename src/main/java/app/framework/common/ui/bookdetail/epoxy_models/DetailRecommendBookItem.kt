/*
 * A custom FrameLayout that shows one recommended book as a grid cell with its cover, name and
 * optional tag label. The book, recommend and sensorData fields must be assigned before bindBook
 * runs, and sensorData before dispatchEvent codes 3 to 6. bindBook fills the views and sets a root
 * click handler that passes all three values to listener and reports the click to Sensors
 * analytics. dispatchEvent turns integer codes into calls on the two visibility callbacks.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ItemBookDetailGridBinding
import app.model.Book
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.Recommend
import java.util.Objects

class DetailRecommendBookItem(
    context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * The layout is inflated without attaching and then added by hand, so it becomes this view's
     * child on the first read of binding and never before.
     */
    private val binding by lazy {
        ItemBookDetailGridBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.item_book_detail_grid, this, false)
                .also {
                    addView(it)
                }
        )
    }

    /**
     * These are read when the row is clicked, not when it is bound, so assigning a new book
     * without rebinding sends the new book to the listener.
     */
    lateinit var book: Book
    lateinit var recommend: Recommend
    lateinit var sensorData: ItemSensorData

    var listener: ((Book, Recommend, ItemSensorData) -> Unit)? = null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun logState() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    // Forwards visibility state changes to the visibility listeners.
    fun dispatchEvent(listener: Int) {
        // Codes 3 and 4 report full visibility as false and true, and codes 5 and 6 report plain
        // visibility as true and false. Codes 0 to 2 and any other value call no callback.
        when (listener) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                fullVisibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
            4 -> {
                fullVisibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }
            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
        }
    }

    fun bindBook() {
        // A null vertical cover URL becomes an empty string. place_holder_cover shows while the
        // image loads, and default_cover shows if the load fails.
        Glide.with(binding.bookCover).load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bookCover)

        binding.bookName.text = book.name

        binding.bookAddText.text = book.bookTag
        // An empty tag hides the label, for example a bookTag of "" leaves it not visible.
        binding.bookAddText.isVisible = book.bookTag.isNotEmpty()

        // listener is looked up at click time, so one assigned after bindBook still receives the
        // click.
        binding.root.setOnClickListener {
            listener?.invoke(book, recommend, sensorData)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    // The book's click.
    val onItemClick get() = listener
}
