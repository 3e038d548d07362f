/*
 * Sets grid cell offsets so that the outer edges and the gaps between columns all measure 19dp,
 * with a 12dp gap below each cell. When hasHeader is set, position 0 gets no offset and is left
 * out of the column index.
 */
package app.framework.common.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import units.dpToPx

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

	var hasHeader = false

	override fun getItemOffsets(outRect: Rect,
								view: View,
								parent: RecyclerView,
								state: RecyclerView.State) {
		super.getItemOffsets(outRect, view, parent, state)
		val layoutManager = parent.layoutManager
		if (layoutManager is GridLayoutManager) {
			val spanCount = layoutManager.spanCount
			val position = parent.getChildAdapterPosition(view)
			if (position == 0 && hasHeader) {
				return
			}
			val i = (if (hasHeader) position - 1 else position) % spanCount
			val leftSpacing = 19f.dpToPx()
			val innerSpacing = 19f.dpToPx()
			// Example with spanCount 3 and s = 19dp: total is 4s. Columns 0, 1 and 2 get
			// left/right of s/(s/3), (2s/3)/(2s/3) and (s/3)/s. Each cell loses 4s/3, and every
			// gap between columns sums to s.
			val totalInnerSpacing = (spanCount - 1) * leftSpacing + 2 * innerSpacing
			outRect.left = ((leftSpacing - totalInnerSpacing / spanCount) * i + innerSpacing).toInt()
			outRect.right = ((i + 1) * totalInnerSpacing / spanCount - i * leftSpacing - innerSpacing).toInt()
			outRect.bottom = 12f.dpToPx().toInt()
		}
	}
}
