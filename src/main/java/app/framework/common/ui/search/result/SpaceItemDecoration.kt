/*
 * Gives every RecyclerView item the pixel size AppHelpers.dpToPx returns for 20 on its left, right
 * and bottom, while the top keeps the 0 that the base call sets.
 */
package app.framework.common.ui.search.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.AppHelpers

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = AppHelpers.dpToPx(20)
        outRect.right = AppHelpers.dpToPx(20)
        outRect.bottom = AppHelpers.dpToPx(20)
    }
}
