package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.epoxy_models.BookDetailItemModel
import com.bumptech.glide.e_2

class BookDetailItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = (parent.adapter ?: return)
        // With a negative position or a non-Epoxy adapter, outRect keeps the offsets it already
        // has.
        if (position < 0 || adapter !is com.airbnb.epoxy.EpoxyControllerAdapter) {
            return
        }
        val model = adapter.getModelAtPosition(position)
        if (model is BookDetailItemModel) {
            // Spacing depends on the item's column in a four-column row
            when (model.index % 4) {
                0 -> {
                    outRect.set(e_2.h(20), 0, e_2.h(2), e_2.h(12))
                }
                1 -> {
                    outRect.set(e_2.h(14), 0, e_2.h(8), e_2.h(12))
                }
                2 -> {
                    outRect.set(e_2.h(8), 0, e_2.h(14), e_2.h(12))
                }
                3 -> {
                    outRect.set(e_2.h(2), 0, e_2.h(20), e_2.h(12))
                }
            }
        }
    }
}
