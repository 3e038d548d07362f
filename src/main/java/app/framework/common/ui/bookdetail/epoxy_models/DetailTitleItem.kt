/*
 * A custom FrameLayout that holds one title line, inflated into itself the first time setTitle
 * reads the binding.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.meetstory.app.R
import databinding.ItemBookDetailTitleBinding

class DetailTitleItem(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * lazy runs this block only once, so the child view is added a single time.
     */
    private val binding by lazy {
        ItemBookDetailTitleBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.item_book_detail_title, this, false)
                .also {
                    addView(it)
                }
        )
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

}
