/*
 * Sets per-row spacing for the payment dialog's Epoxy list by finding the model bound at each
 * child's adapter position and choosing offsets by its type. SKU rows get 16dp sides, with a
 * larger top gap on the first row. Channel and divider rows get no offsets. Tips and banners get
 * padded boxes, and any other model gets a default box.
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentBannerModel
import app.framework.common.ui.payment.epoxy_models.PaymentChannelsModel
import app.framework.common.ui.payment.epoxy_models.PaymentDividerModel
import app.framework.common.ui.payment.epoxy_models.PaymentTipsModel
import app.framework.common.ui.payment.epoxy_models.SkuItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.bumptech.glide.AppHelpers

class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call clears outRect, so branches that leave bottom unset keep it at 0.
        super.getItemOffsets(outRect, view, parent, state)
        parent.getChildAdapterPosition(view).let { index ->
            if (index < 0) return

            (parent.adapter as? EpoxyControllerAdapter)?.getModelAtPosition(index)?.let { model ->
                if (model is SkuItemModel) {
                    // Only a SKU row at adapter position 0 gets the 6dp top; later SKU rows get
                    // 2dp.
                    if (index == 0) {
                        outRect.top = AppHelpers.dpToPx(6)
                        outRect.left = AppHelpers.dpToPx(16)
                        outRect.right = AppHelpers.dpToPx(16)
                    } else {
                        outRect.top = AppHelpers.dpToPx(2)
                        outRect.left = AppHelpers.dpToPx(16)
                        outRect.right = AppHelpers.dpToPx(16)
                    }
                } else if (model is PaymentChannelsModel) {
                    outRect.setEmpty()
                } else if (model is PaymentDividerModel) {
                    outRect.setEmpty()
                } else if (model is PaymentTipsModel) {
                    outRect.top = AppHelpers.dpToPx(10)
                    outRect.left = AppHelpers.dpToPx(20)
                    outRect.right = AppHelpers.dpToPx(20)
                    outRect.bottom = AppHelpers.dpToPx(15)
                } else if (model is PaymentBannerModel) {
                    outRect.top = AppHelpers.dpToPx(16)
                    outRect.left = AppHelpers.dpToPx(20)
                    outRect.right = AppHelpers.dpToPx(20)
                    outRect.bottom = AppHelpers.dpToPx(16)
                } else if (model is PaymentDividerModel) {
                    outRect.top = AppHelpers.dpToPx(0)
                    outRect.left = AppHelpers.dpToPx(0)
                    outRect.right = AppHelpers.dpToPx(0)
                    outRect.bottom = AppHelpers.dpToPx(0)
                } else {
                    // Fallback for any other model: 10dp top, 20dp sides, 5dp bottom.
                    outRect.top = AppHelpers.dpToPx(10)
                    outRect.left = AppHelpers.dpToPx(20)
                    outRect.right = AppHelpers.dpToPx(20)
                    outRect.bottom = AppHelpers.dpToPx(5)
                }
            } ?: outRect.setEmpty()
        }
    }
}
