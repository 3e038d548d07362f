package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.framework.common.ui.comment.dialog.ClickDispatcher
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.model.SearchFilter
import app.ui.binding.SearchFilterBinding
import com.meetstory.app.R
import elritix.io.component.widget.FlowLayout

/**
 * The filter pop of a tag's book list: tags, statuses and sort orders, one choice each. A tap on an
 * option (comment/dialog/ClickDispatcher kind 5) marks a pending choice, a second tap drops it; confirm
 * (SwitchClickListener kind 6) hides the pop, makes the
 * pending choices the current ones and tells filterChangedListener whether anything changed.
 */
class FilterLayout(context: Context) : FrameLayout(context) {

    val binding: SearchFilterBinding =
        SearchFilterBinding.bind(LayoutInflater.from(context).inflate(R.layout.search_filter_layout, this, false))

    @JvmField var firstFilter: Pair<Int, String>? = null
    @JvmField var secondFilter: Pair<Int, String>? = null
    @JvmField var thirdFilter: Pair<Int, String>? = null
    @JvmField var pendingFirstFilter: Pair<Int, String>? = null
    @JvmField var pendingSecondFilter: Pair<Int, String>? = null
    @JvmField var pendingThirdFilter: Pair<Int, String>? = null
    @JvmField var filterChangedListener: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    init {
        addView(binding.root)
        setBackgroundResource(R.color.search_filter_dim)
        setOnClickListener { visibility = View.GONE }
        binding.root.isClickable = true
        binding.filterConfirm.setOnClickListener(SwitchClickListener(this, 6))
    }

    fun setFilter(filter: SearchFilter) {
        fill(binding.filterTags, filter.tags.mapIndexed { index, tag -> index to tag.tagName })
        fill(binding.filterStatus, filter.status.map { it.id to it.name })
        fill(binding.filterSort, filter.sort.map { it.id to it.name })
        showPending()
    }

    private fun fill(group: FlowLayout, options: List<Pair<Int, String>>) {
        group.removeAllViews()
        options.forEach { option ->
            val chip = LayoutInflater.from(context).inflate(R.layout.item_search_filter, group, false) as TextView
            chip.text = option.second
            chip.tag = option
            chip.setOnClickListener(ClickDispatcher(this, 5))
            group.addView(chip)
        }
    }

    // Shown again (ViewClickListener 6 resets the pending choices), the options show them.
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this && visibility == View.VISIBLE) showPending()
    }

    fun showPending() {
        listOf(binding.filterTags to pendingFirstFilter, binding.filterStatus to pendingSecondFilter,
            binding.filterSort to pendingThirdFilter).forEach { (group, pending) ->
            for (i in 0 until group.childCount) group.getChildAt(i).let { it.isSelected = it.tag == pending }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** A tap on an option of one of the three groups. */
        @JvmStatic
        fun onViewClicked(layout: FilterLayout, v: View) {
            @Suppress("UNCHECKED_CAST")
            val option = v.tag as? Pair<Int, String> ?: return
            when (v.parent) {
                layout.binding.filterTags -> layout.pendingFirstFilter = option.takeIf { it != layout.pendingFirstFilter }
                layout.binding.filterStatus -> layout.pendingSecondFilter = option.takeIf { it != layout.pendingSecondFilter }
                else -> layout.pendingThirdFilter = option.takeIf { it != layout.pendingThirdFilter }
            }
            layout.showPending()
        }
    }
}
