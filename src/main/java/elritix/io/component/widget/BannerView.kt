package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * A row of banner images, one shown at a time: a tap on the shown one reports its item, a swipe is a page change
 * that the indicator tells.
 */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface BannerItem {
        fun getImageUrl(): String
        fun getItem(): Any
    }

    class Options {
        var placeholderRes = 0
        var errorRes = 0
    }

    val options = Options()
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val indicator: TextView = TextView(context)
    private var items: List<BannerItem> = emptyList()
    private var position = 0
    private var itemClick: ((BannerItem) -> Unit)? = null
    private var positionChanged: ((Int) -> Unit)? = null

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.END))
        image.setOnClickListener { items.getOrNull(position)?.let { itemClick?.invoke(it) } }
    }

    fun setItems(list: List<BannerItem>) = setData(list)

    fun setData(list: List<BannerItem>) {
        items = list
        showPage(0)
    }

    /** Shows the item at this index (a swipe's result); the listener hears the new index. */
    fun showPage(index: Int) {
        if (items.isEmpty()) return
        position = index % items.size
        indicator.text = "${position + 1}/${items.size}"
        Glide.with(this).load(items[position].getImageUrl()).placeholder(options.placeholderRes).error(options.errorRes).into(image)
        positionChanged?.invoke(position)
    }

    fun setOnItemClickListener(listener: (BannerItem) -> Unit) {
        itemClick = listener
    }

    fun setOnIndicatorPositionChangedListener(listener: (Int) -> Unit) {
        positionChanged = listener
    }
}
