/*
 * A FrameLayout that inflates the reader guide layout into itself during init and exposes its
 * binding. After construction, setGuideTips can replace the guide's tip text at any time.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.meetstory.app.R
import databinding.ReaderGuideLayoutBinding
import units.dpToPx

class GuideLayout constructor(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    @JvmField
    val binding: ReaderGuideLayoutBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.reader_guide_layout, this, false)
        addView(view)
        binding = ReaderGuideLayoutBinding.bind(view)
        40f.dpToPx()

    }

    fun setGuideTips(tips: String) {
        binding.guideTips.text = tips
    }
}
