/*
 * Shows a horizontally paged carousel of top books in which the centred page is full size while
 * its neighbours are shrunk and pulled inward so part of each peeks in from the sides. Callers set
 * bookDetailViewPagerInfo and the callbacks, then call setupViewPager. That call inflates the
 * layout on first use, attaches the adapter and its book list, and jumps to the book matching
 * bookId. It then reports each later page selection through listenerSelect.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.ui.bookdetail.topfans.BookDetailTopAdapter
import com.meetstory.app.R
import app.model.BookDetailViewPagerInfo
import app.ui.binding.BookDetailItemTopViewpagerBinding

class DetailTopViewPagerItem : FrameLayout {

    constructor(context: Context) : super(context, null, 0)

    /**
     * Must be set before setupViewPager reads it; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookDetailViewPagerInfo: BookDetailViewPagerInfo
    var listenerSelect: ((bookId: Int, vert: String) -> Unit)? = null
    var listener: ((selected: Boolean) -> Unit)? = null
    /**
     * Side padding of the inner RecyclerView at 21.6% of screen width; on a 1080 px wide screen
     * that gives 233 px, the strip where a neighbouring page shows.
     */
    private val visiblePadding: Float by lazy { resources.displayMetrics.widthPixels * 0.216f }
    /**
     * Per-position shift used in transformPage, 11.8% of screen width, about 127 px on a 1080 px
     * screen.
     */
    private val offsetValue: Float by lazy { resources.displayMetrics.widthPixels * 0.118f }
    private val bookDetailRecommendAdapter: BookDetailTopAdapter by lazy { BookDetailTopAdapter() }
    /**
     * First access inflates the layout and adds it to this frame, so nothing is shown until
     * setupViewPager reads binding.
     */
    private val binding: BookDetailItemTopViewpagerBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_top_viewpager, this, false)
        addView(view)
        BookDetailItemTopViewpagerBinding.bind(view)
    }

    private val pageTransformer =
        ViewPager2.PageTransformer { page, position -> transformPage(page, position) }

    /**
     * Scale is 1.0 for the centred page and falls linearly to 0.8 at position ±1; position 0.5
     * gives 0.9. Pages past ±1 stay at 0.8.
     */
    private fun transformPage(viewpager: View, position: Float) {
        if (position > 1 || position < -1) {
            val scaleFactor = 0.8f
            viewpager.scaleX = scaleFactor
            viewpager.scaleY = scaleFactor
        } else {
            //  p ∈ [-1,0) 缩小
            val scaleFactor =
                (if (position < 0) 1 + 0.2f * position else 1 - 0.2f * position)
            viewpager.scaleX = scaleFactor
            viewpager.scaleY = scaleFactor
        }
        // The shift runs against the position: at 1 the page moves left by offsetValue, at -1
        // right, drawing neighbours toward the centre page.
        viewpager.translationX = -offsetValue * (position)
    }

    fun setupViewPager() {
        binding.viewPager.apply {
            setPageTransformer(pageTransformer)
            // Keeps one page laid out on each side, so the peeking neighbours exist before they
            // are scrolled to.
            offscreenPageLimit = 1
            // The pager's first child is its internal RecyclerView; padding it with clipToPadding
            // off lets adjacent pages draw into the padded edges.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.apply {
                val padding = visiblePadding.toInt()
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
            }
        }

        binding.viewPager.adapter = bookDetailRecommendAdapter
        bookDetailRecommendAdapter.setNewData(bookDetailViewPagerInfo.topBooks)

        // Jumps without animation to the book whose id equals bookId parsed as an integer; nothing
        // happens when topBooks is null.
        bookDetailViewPagerInfo.topBooks?.indexOfFirst {
            it.id == bookDetailViewPagerInfo.bookId?.toIntOrNull()
        }?.let { binding.viewPager.setCurrentItem(it, false) }

        // Clicking a page that is not the current one scrolls to it
        bookDetailRecommendAdapter.setOnItemClickListener { adapter, view, position ->
            if (binding.viewPager.currentItem != position)
                binding.viewPager.setCurrentItem(position, true)
        }

        // Each call of setupViewPager registers one more callback, so a second call would report
        // every selection twice.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Falls back to id 0 and an empty vert when topBooks or its entry is null.
                listenerSelect?.invoke(bookDetailViewPagerInfo.topBooks?.get(position)?.id ?: 0, bookDetailViewPagerInfo.topBooks?.get(position)?.vert ?: "")
            }
        })
    }
}
