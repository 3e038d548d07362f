package app.framework.common.ui.payment.premium

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.AppHelpers

class PremiumItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val offset15 = AppHelpers.dpToPx(15)
        // When parent.getChildAdapterPosition(view) returns 0, the top offset is 10dp. Every other item gets no top gap
        // and relies on the 5dp bottom offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = AppHelpers.dpToPx(10)
        } else {
            outRect.top = 0
        }
        outRect.left = offset15
        outRect.right = offset15
        outRect.bottom = AppHelpers.dpToPx(5)
    }
}
