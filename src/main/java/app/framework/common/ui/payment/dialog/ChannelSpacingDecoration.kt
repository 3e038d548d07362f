/*
 * Lays out a horizontal channel list: the first item gets a 20dp left gap, every other item a 14dp
 * left gap, and the item at the last index of channels also gets a 20dp right gap.
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.AppHelpers
import app.model.PaymentChannel

class ChannelSpacingDecoration(val channels: List<PaymentChannel>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val pos = parent.getChildAdapterPosition(view)
        if (pos == 0) {
            outRect.left = AppHelpers.dpToPx(20)
        } else {
            outRect.left = AppHelpers.dpToPx(14)
        }
        // A single channel matches both checks and ends up with 20dp on each side.
        if (pos == channels.size - 1) {
            outRect.right = AppHelpers.dpToPx(20)
        }
    }
}
