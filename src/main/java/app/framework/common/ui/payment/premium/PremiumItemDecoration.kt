package app.framework.common.ui.payment.premium

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import display.DisplayUtils

class PremiumItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val offset15 = DisplayUtils.dpToPx(15)
        // When parent.N(view) returns 0, the top offset is 10dp. Every other item gets no top gap
        // and relies on the 5dp bottom offset.
        if (parent.N(view) == 0) {
            outRect.top = DisplayUtils.dpToPx(10)
        } else {
            outRect.top = 0
        }
        outRect.left = offset15
        outRect.right = offset15
        outRect.bottom = DisplayUtils.dpToPx(5)
    }
}
