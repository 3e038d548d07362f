/*
 * Row view for one search result: the first use of binding inflates item_search_list into this
 * FrameLayout, and bindBook fills in the name, intro, score, status label, cover and up to five
 * tag views from book. Tag TextViews are reused through recycledViews between binds. The caller
 * assigns book before calling bindBook or states 5 and 6, and sets the row, tag and visibility
 * callbacks.
 */
package app.framework.common.ui.search.result

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.meetstory.app.R
import app.model.SearchBook as Book
import com.bumptech.glide.Glide as GlideApp
import app.ui.binding.ItemSearchBinding
import java.util.Objects

class SearchResultItem(
        context: Context
) : FrameLayout(context, null, DEFAULT_FLAG) {
    /**
     * Pool of tag TextViews taken out of the tag container; bindBook takes views from its tail and
     * leaves any unused ones here for the next bind.
     */
    @JvmField
    val recycledViews = ArrayDeque<View>()
    /**
     * The view is inflated with attachToRoot false and then added, so creation and attachment
     * happen only on first access, whichever member reads binding first.
     */
    private val binding: ItemSearchBinding by lazy {

        LayoutInflater.from(context).inflate(R.layout.item_search_list, this, false)
                .let { v ->
                    addView(v)
                    ItemSearchBinding.bind(v)
                }
    }
    /**
     * Row click callback that receives the book and position; it fires only when book.status is
     * not 0.
     */
    var listener: ((Book, Int) -> Unit)? = null
    var flItemClick: ((t: String, tab: String) -> Unit)? = null
    @JvmField
    var position = 0
    var visibleChangeListener: ((visible: Boolean, b: Book) -> Unit)? = null
    /**
     * lateinit: reading it before it is assigned throws, and bindBook and states 5 and 6 all read
     * it.
     */
    lateinit var book: Book

    // Only evaluates the root view and the identity hash; the results are unused.
    fun logState() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    // States 5 and 6 report the item becoming visible or hidden.
    fun dispatchVisibility(v: Int) {
        // State 0 reads rootView rather than binding, so unlike states 1 to 4 it does not force
        // inflation; values outside 0 to 6 do nothing.
        when (v) {
            1 -> {
                Objects.toString(binding.root)
            }

            2 -> {
                Objects.toString(binding.root)
            }

            3 -> {
                Objects.toString(binding.root)
            }
            0 -> {
                Objects.toString(this.rootView)
            }
            4 -> {
                Objects.toString(binding.root)
            }
            5 -> {
                visibleChangeListener?.invoke(true,book)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false,book)
                Objects.toString(binding.root)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindBook() {
        binding.bookName.text = book.name
        binding.bookIntro.text = book.intro

        // 評分
        binding.bookScore.text = String.format("%.1f", book.bookScore)
        // The text above is formatted to one decimal, so 7.46 gives "7.5" with the default
        // locale's separator, but a score at or below 0 hides the view.
        binding.bookScore.visibility = if (book.bookScore <= 0f) View.GONE else View.VISIBLE
        // Both branches set the text, and the background below, so a reused row whose new book's
        // status is not 2 loses the earlier label.
        binding.bookStatus.text = if (book.status == 2) context.resources.getString(
                R.string.ranking_compelete
        ) else ""
        binding.bookStatus.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
        // 封面
        GlideApp.with(binding.bookCover)
                .load(book.cover?.vert)
                .apply(RequestOptions
                        .placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.bookCover)

        // The listener is set again on each bind but reads book at click time, so it uses
        // whichever book is current then.
        setOnClickListener {
            if (book.status != 0) {
                listener?.invoke(book, position)
            }
        }

        binding.searchItemBookFl.run {
            if (book.tags.isNotBlank()) {
                visibility = View.VISIBLE
                // Splitting "a,,b" yields an empty middle entry, which the blank check below
                // skips.
                val tagList = book.tags.split(",")
                // children is a live view, so it is copied into the pool before removeAllViews
                // empties the container.
                recycledViews.addAll(this.children)
                this.removeAllViews()
                // childCount <= 4 is checked before each add, so "a,b,c,d,e,f" adds a to e and
                // ignores f.
                tagList.forEachIndexed { i, s ->
                    if (s.isNotBlank() && this.childCount <= 4) {
                        //只拿前五個tag資料
                        (recycledViews.removeLastOrNull() as TextView?
                                ?: (LayoutInflater.from(this@SearchResultItem.context).inflate(R.layout.item_book_tab_light, this, false) as TextView)).let { tv ->
                            tv.text = s
                            tv.setOnClickListener {
                                flItemClick?.invoke(s,"${binding.bookName.text}")
                            }
                            this.addView(tv)
                        }
                    }
                }
            } else visibility = View.GONE
        }
    }

    companion object {
        /**
         * Passed as the FrameLayout constructor's defStyleAttr; 0 means no default style attribute
         * is looked up.
         */
        const val DEFAULT_FLAG = 0
        // The class's flag, as BookDetailClickListener 19 reads it.
        const val DEFAULT_VALUE = 0
    }

    // The row's book click with its sensor data (BookDetailClickListener 19); nothing sets it: the row's own click serves the page.
    @JvmField
    var bookClickListener: ((Book, app.framework.common.ui.home.ItemSensorData?) -> Unit)? = null

    // The sensor data that click hands on (BookDetailClickListener 19).
    @JvmField
    var sensorData: app.framework.common.ui.home.ItemSensorData? = null
}
