/*
 * Spaces out search result items by giving every item a 20dp gap below and to its right, converted
 * to pixels on each call.
 */
package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import units.dpToPx

class SearchItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val offset = 20f.dpToPx().toInt()
        outRect.bottom = offset
        outRect.right = offset
    }
}
