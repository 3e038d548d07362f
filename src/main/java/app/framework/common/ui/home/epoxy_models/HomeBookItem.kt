/*
 * Epoxy models for one book of the home list, bound through view binding. HomeBookItem holds the
 * book, its index and the listeners that HomeController copies in. It gives each model a span of
 * totalSpanCount / columns, turns a tap into a type-1 click and routes Epoxy visibility states to
 * the callbacks. HomeGridBookItem binds the grid layout with a cover and name; HomeRowBookItem
 * binds the row layout at one column. The concrete classes set only a column count or add nothing.
 */
package app.framework.common.ui.home.epoxy_models

import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.framework.common.ui.home.model_helpers.ViewBindingHolder
import app.model.Book
import com.airbnb.epoxy.VisibilityState
import com.bumptech.glide.Glide
import com.meetstory.app.R
import databinding.HomeBookGridItemBinding
import databinding.HomeBookRowItemBinding

/**
 * One book of a home section, `columns` to a row of the controller's grid. A click reports type 1
 * with (book id, recommend) and the item's sensor data; a change of visibility goes to the two
 * visibility callbacks.
 */
abstract class HomeBookItem<T : ViewBinding>(val book: Book, val index: Int, private val columns: Int) :
    ViewBindingEpoxyModelWithHolder<T>() {

    /** The section the book belongs to, or its position as a String. */
    var recommend: Any? = null
    /**
     * Without sensor data the model reports no visibility change at all.
     */
    var sensorData: ItemSensorData? = null
    var listener: EpoxyOnItemClickListener? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((String?, Boolean, Int) -> Unit)? = null

    /**
     * 12 / 3 gives 4 spans for ThreeColumnModel, and 12 / 1 gives 12 for any row model.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / columns

    protected fun bindBook(root: android.view.View, cover: ImageView) {
        Glide.with(cover).load(book.cover?.vert).placeholder(R.drawable.book_cover_placeholder).into(cover)
        root.setOnClickListener {
            // When recommend is unset, the index as a String takes its place;
            // HomeItemClickListener then uses that string as the cache position.
            listener?.onClick(1, Pair(book.id.toString(), recommend ?: index.toString()), null, sensorData)
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ViewBindingHolder) {
        // A model with no sensorData calls neither visibility callback.
        val data = sensorData ?: return
        when (visibilityState) {
            VisibilityState.VISIBLE -> visibleChangeListener?.invoke(true, data)
            VisibilityState.INVISIBLE -> visibleChangeListener?.invoke(false, data)
            // A full impression reports the recommend id and indexInPage with true; any other
            // state is ignored, so false is never sent here.
            VisibilityState.FULL_IMPRESSION_VISIBLE ->
                fullVisibleChangeListener?.invoke(data.recommendId, true, data.indexInPage)
        }
    }

    /**
     * Book and index join Epoxy's own comparison, so a different book under the same id counts as
     * changed and is rebound.
     */
    override fun equals(other: Any?): Boolean =
        other is HomeBookItem<*> && super.equals(other) && book == other.book && index == other.index

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + book.hashCode()) + index
}

/** A book as a cover with its name under it. */
abstract class HomeGridBookItem(book: Book, index: Int, columns: Int) :
    HomeBookItem<HomeBookGridItemBinding>(book, index, columns) {

    override fun getDefaultLayout(): Int = R.layout.home_book_grid_item

    override fun HomeBookGridItemBinding.bind() {
        bookName.text = book.name
        bindBook(root, bookCover)
    }
}

/** A book as a row: cover, name and intro. */
abstract class HomeRowBookItem(book: Book, index: Int) : HomeBookItem<HomeBookRowItemBinding>(book, index, 1) {

    override fun getDefaultLayout(): Int = R.layout.home_book_row_item

    override fun HomeBookRowItemBinding.bind() {
        bookName.text = book.name
        // A blank short intro falls back to the full intro.
        bookIntro.text = book.shortIntro.ifBlank { book.intro }
        bindBook(root, bookCover)
    }
}

/**
 * Two columns: 6 of the 12 spans, the same as AlternatingEdgeModel.
 */
class AlternatingSideModel(book: Book, index: Int) : HomeGridBookItem(book, index, 2)

class AlternatingEdgeModel(book: Book, index: Int) : HomeGridBookItem(book, index, 2)

class ThreeColumnModel(book: Book, index: Int) : HomeGridBookItem(book, index, 3)

class FourColumnModel(book: Book, index: Int) : HomeGridBookItem(book, index, 4)

class FullWidthModel(book: Book, index: Int) : HomeRowBookItem(book, index)

class FullWidthRowModel(book: Book, index: Int) : HomeRowBookItem(book, index)

class FullWidthSectionModel(book: Book, index: Int) : HomeRowBookItem(book, index)

class FullWidthBlockModel(book: Book, index: Int) : HomeRowBookItem(book, index)
