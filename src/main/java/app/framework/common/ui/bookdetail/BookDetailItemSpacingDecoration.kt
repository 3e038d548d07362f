/*
 * Adds spacing around BookDetailItemModel cells in an Epoxy grid laid out four to a row. Other
 * models, adapters that aren't Epoxy adapters, and views without an adapter position keep zero
 * offsets.
 */
package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.epoxy_models.BookDetailItemModel
import com.bumptech.glide.AppHelpers

class BookDetailItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = (parent.adapter ?: return)
        // getChildAdapterPosition returns -1 when the view has no adapter position.
        if (position < 0 || adapter !is com.airbnb.epoxy.EpoxyControllerAdapter) {
            return
        }
        val model = adapter.getModelAtPosition(position)
        if (model is BookDetailItemModel) {
            // Spacing depends on the item's column in a four-column row
            when (model.index % 4) {
                0 -> {
                    // Left plus right comes to 22dp in every column (20+2, 14+8, 8+14, 2+20), so
                    // cells stay the same width while the outer edges get 20dp. Every cell also
                    // gets 12dp of space below it.
                    outRect.set(AppHelpers.dpToPx(20), 0, AppHelpers.dpToPx(2), AppHelpers.dpToPx(12))
                }
                1 -> {
                    outRect.set(AppHelpers.dpToPx(14), 0, AppHelpers.dpToPx(8), AppHelpers.dpToPx(12))
                }
                2 -> {
                    outRect.set(AppHelpers.dpToPx(8), 0, AppHelpers.dpToPx(14), AppHelpers.dpToPx(12))
                }
                3 -> {
                    outRect.set(AppHelpers.dpToPx(2), 0, AppHelpers.dpToPx(20), AppHelpers.dpToPx(12))
                }
            }
        }
    }
}
