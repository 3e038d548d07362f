/*
 * Builds a ViewPager2 that fills the frame and a row of dots along its bottom, both in code.
 * setData replaces the item list, rebuilds one dot per item and refreshes the adapter. The adapter
 * makes each page a frame holding a centre-cropped image with a centred title drawn over it.
 * Selecting a page marks the matching dot and reports the position to the position listener.
 * imageOptions supplies the placeholder and error drawables for every page.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * A paged banner: one page per item, each showing the item's image (or its title while there is
 * none), with a dot indicator under the pages. A tap on a page hands its item to the click listener.
 */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** A tap on the page at [position]. */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /** A tap on the banner at [position] with its item. */
    interface OnBannerClickListener {
        fun onBannerClick(position: Int, data: Any?)
    }

    /**
     * An item the banner can show. getImage defaults to an empty string, which shows the
     * placeholder drawable instead of loading an image.
     */
    interface BannerData {
        fun getTitle(): String
        fun getItem(): Any
        fun getImage(): String = ""
    }

    /** A listener of the banner that the merged handlers implement; the banner calls it for nothing. */
    interface OnBannerListener

    /**
     * Read at each bind, so a change takes effect on the pages bound after it.
     */
    class ImageOptions {
        var placeholderRes: Int = 0
        var errorRes: Int = 0
    }

    val imageOptions = ImageOptions()
    private val pager = ViewPager2(context)
    val indicator = LinearLayout(context).apply { gravity = Gravity.CENTER }
    /**
     * Replaced whole by setData. Both the adapter and the page callback read it.
     */
    private var items: List<BannerData> = emptyList()
    private var itemClickListener: ((BannerData) -> Unit)? = null
    private var positionListener: ((Int) -> Unit)? = null

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        pager.adapter = Adapter()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the dot at the new position is selected. A position with no dot leaves
                // every dot unselected.
                for (i in 0 until indicator.childCount) indicator.getChildAt(i).isSelected = i == position
                // The listener hears only positions inside the current list.
                if (position < items.size) positionListener?.invoke(position)
            }
        })
    }

    fun setData(data: List<BannerData>) {
        items = data
        // Dots are rebuilt from nothing so their count matches the list. For example, 3 items give
        // 3 dots of 16 by 16 px, each with a 4 px margin.
        indicator.removeAllViews()
        data.forEach { _ ->
            indicator.addView(View(context).apply {
                setBackgroundResource(android.R.drawable.radiobutton_off_background)
            }, LinearLayout.LayoutParams(16, 16).apply { setMargins(4, 4, 4, 4) })
        }
        // Rebinds every page from the new list.
        pager.adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces any earlier listener, so only one listens at a time.
     */
    fun setOnItemClickListener(listener: (BannerData) -> Unit) {
        itemClickListener = listener
    }

    fun setOnIndicatorPositionChangedListener(listener: (Int) -> Unit) {
        positionListener = listener
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP })
                addView(TextView(parent.context).apply { gravity = Gravity.CENTER })
            }
            // The holder keeps no references. onBindViewHolder finds the page's views by child
            // index.
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Child 0 is the image and child 1 the title, in the order onCreateViewHolder adds
            // them.
            val page = holder.itemView as FrameLayout
            val image = page.getChildAt(0) as ImageView
            (page.getChildAt(1) as TextView).text = item.getTitle()
            if (item.getImage().isNotEmpty()) {
                Glide.with(image).load(item.getImage())
                    .placeholder(imageOptions.placeholderRes).error(imageOptions.errorRes).into(image)
            } else {
                // Clearing the request keeps a recycled page from finishing the previous item's
                // load before the placeholder is set.
                Glide.with(image).clear(image)
                image.setImageResource(imageOptions.placeholderRes)
            }
            // The item is captured at bind time. The listener is read at tap time, so a listener
            // set after binding still hears taps.
            page.setOnClickListener { itemClickListener?.invoke(item) }
        }

        override fun getItemCount(): Int = items.size
    }
}
