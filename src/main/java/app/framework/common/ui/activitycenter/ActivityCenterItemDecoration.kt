/*
 * Spaces the activity-center rows: 20dp on the left and right and 12dp below every row, with 20dp
 * above the first row only, so the top gap appears once.
 */
package app.framework.common.ui.activitycenter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ui.DimenUtils

class ActivityCenterItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no adapter
        // position; that is not 0, so such a view gets no top gap.
        val position = parent.getChildAdapterPosition(view)
        val vMargin = DimenUtils.dpToPx(20)
        val vMarginBottom = DimenUtils.dpToPx(12)
        // Example: row 0 gets top 20dp and bottom 12dp; row 1 gets only bottom 12dp, so rows are
        // 12dp apart.
        if (position == 0) {
            outRect.top = vMargin
        }
        outRect.bottom = vMarginBottom
        outRect.left = vMargin
        outRect.right = vMargin
    }
}
