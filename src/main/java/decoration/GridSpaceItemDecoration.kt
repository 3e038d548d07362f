package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import units.dpToPx

/** A gap of [spaceDp] after each item of a list but the last. */
class GridSpaceItemDecoration(private val spaceDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position in 0 until last) outRect.right = spaceDp.toFloat().dpToPx().toInt()
    }

    /** Adds the gap to the list once. */
    fun attachTo(recyclerView: RecyclerView) {
        for (i in 0 until recyclerView.itemDecorationCount) {
            if (recyclerView.getItemDecorationAt(i) is GridSpaceItemDecoration) return
        }
        recyclerView.addItemDecoration(this)
    }
}
