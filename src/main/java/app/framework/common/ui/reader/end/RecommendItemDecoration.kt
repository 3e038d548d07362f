/*
 * Spaces the recommendation carousel items: every item gets 12dp above and 12dp to its right, and
 * only the first also gets a 20dp left inset.
 */
package app.framework.common.ui.reader.end

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.AppHelpers

class RecommendItemDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)

    outRect.top = AppHelpers.dpToPx(12)

    // A view with no adapter position (-1) gets only the right inset, as later items do.
    if (position == 0) {
      outRect.left = AppHelpers.dpToPx(20)
      outRect.right = AppHelpers.dpToPx(12)
    } else {
      outRect.right = AppHelpers.dpToPx(12)
    }
  }
}
