package app.framework.common.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.framework.common.CallbackAdapter
import app.model.SearchFilter
import app.ui.binding.SearchFilterBinding
import com.meetstory.app.R
import elritix.io.component.widget.FlowLayout

/**
 * The filter pop of the search results: the tags, statuses and sort orders of a search, one choice
 * each. A tap marks a pending choice (tap again to drop it); confirm makes the pending choices the
 * selected ones and tells onConfirm whether anything changed.
 */
class SearchFilterLayout(context: Context) : FrameLayout(context) {

    val binding: SearchFilterBinding =
        SearchFilterBinding.bind(LayoutInflater.from(context).inflate(R.layout.search_filter_layout, this, false))

    var selected1: Pair<Int, String>? = null
    var selected2: Pair<Int, String>? = null
    var selected3: Pair<Int, String>? = null
    var pending1: Pair<Int, String>? = null
    var pending2: Pair<Int, String>? = null
    var pending3: Pair<Int, String>? = null

    var onConfirm: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    init {
        addView(binding.root)
        setBackgroundResource(R.color.search_filter_dim)
        // A tap on the dimmed area closes the pop and keeps the confirmed choices.
        setOnClickListener { visibility = View.GONE }
        binding.root.isClickable = true
        // Confirm: bookdetail/ClickDispatcher 19.
        binding.filterConfirm.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 19))
    }

    fun setFilter(filter: SearchFilter) {
        fill(binding.filterTags, filter.tags.mapIndexed { index, tag -> index to tag.tagName })
        fill(binding.filterStatus, filter.status.map { it.id to it.name })
        fill(binding.filterSort, filter.sort.map { it.id to it.name })
        showPending()
    }

    private fun fill(group: FlowLayout, options: List<Pair<Int, String>>) {
        group.removeAllViews()
        // A tap on an option goes through the merged CallbackAdapter (kind 0: any kind but the home tags' 1).
        group.onItemSelectedListener = CallbackAdapter(this, 0)
        options.forEach { option ->
            val chip = LayoutInflater.from(context).inflate(R.layout.item_search_filter, group, false) as TextView
            chip.text = option.second
            chip.tag = option
            group.addView(chip)
        }
    }

    companion object {
        /** A tap on an option's view, as the shared click listeners hand it on. */
        @JvmStatic
        fun onFilterClick(layout: SearchFilterLayout, option: View) {
            @Suppress("UNCHECKED_CAST")
            (option.tag as? Pair<Int, String>)?.let { layout.onFilterClick(option.parent as FlowLayout, it) }
        }

        @JvmStatic
        fun handleItemClick(layout: SearchFilterLayout, child: View) = onFilterClick(layout, child)
    }

    private fun onFilterClick(group: FlowLayout, option: Pair<Int, String>) {
        when (group) {
            binding.filterTags -> pending1 = option.takeIf { it != pending1 }
            binding.filterStatus -> pending2 = option.takeIf { it != pending2 }
            else -> pending3 = option.takeIf { it != pending3 }
        }
        showPending()
    }

    fun showPending() {
        listOf(binding.filterTags to pending1, binding.filterStatus to pending2, binding.filterSort to pending3)
            .forEach { (group, pending) ->
                for (i in 0 until group.childCount) {
                    val chip = group.getChildAt(i)
                    chip.isSelected = chip.tag == pending
                }
            }
    }

    /** The pending (current) and confirmed choices of the three groups, as ViewClickListener 4 and 17 read them. */
    var currentTag: Pair<Int, String>? get() = pending1; set(value) { pending1 = value }
    var currentStatus: Pair<Int, String>? get() = pending2; set(value) { pending2 = value }
    var currentSort: Pair<Int, String>? get() = pending3; set(value) { pending3 = value }
    val confirmedTag: Pair<Int, String>? get() = selected1
    val confirmedStatus: Pair<Int, String>? get() = selected2
    val confirmedSort: Pair<Int, String>? get() = selected3
}
