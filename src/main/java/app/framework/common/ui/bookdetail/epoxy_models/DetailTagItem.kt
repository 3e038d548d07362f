/*
 * A custom FrameLayout that shows one tag label. setTagText writes the text, and both
 * bindClickListener and the static onTagClicked send the label's current text to listener and
 * record the click with Sensors analytics.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.View
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ItemBookDetailTagBinding

class DetailTagItem(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        ItemBookDetailTagBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.item_book_detail_tag, this, false)
                .also {
                    addView(it)
                }
        )
    }

    var listener: ((String) -> Unit)? = null

    fun setTagText(tag: String) {
        binding.tagLabel.text = tag
    }

    fun bindClickListener() {
        binding.root.setOnClickListener {

            // The listener gets the text on screen, so the value is whatever the last setTagText
            // call wrote.
            listener?.invoke(binding.tagLabel.text.toString())

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    // The tag's click, as epoxy_models/DispatchingClickListener 0 calls it: the listener gets the label shown.
    companion object {
        /**
         * This makes the method callable as a plain static method from Java, and it reads the
         * private binding through the companion.
         */
        @JvmStatic
        fun onTagClicked(item: DetailTagItem, v: View) {
            item.listener?.invoke(item.binding.tagLabel.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
