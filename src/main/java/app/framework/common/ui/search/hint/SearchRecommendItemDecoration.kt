/*
 * Adds space below each recommended book row.
 */
package app.framework.common.ui.search.hint

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the recommended books apart. */
class SearchRecommendItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each row, the last one included, gets 12 dp below it.
        outRect.bottom = com.bumptech.glide.AppHelpers.dpToPx(12)
    }
}
