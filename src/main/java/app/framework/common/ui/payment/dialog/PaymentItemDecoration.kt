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
import com.bumptech.glide.e_2

/**
 * Sets the spacing around each row according to its Epoxy model type.
 */
class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        parent.getChildAdapterPosition(view).let { index ->
            if (index < 0) return

            (parent.adapter as? EpoxyControllerAdapter)?.getModelAtPosition(index)?.let { model ->
                if (model is SkuItemModel) {
                    // The first SKU row gets 6 top, later ones 2, keeping the SKU list tight. All
                    // SKU rows get 16 left and right.
                    if (index == 0) {
                        outRect.top = e_2.h(6)
                        outRect.left = e_2.h(16)
                        outRect.right = e_2.h(16)
                    } else {
                        outRect.top = e_2.h(2)
                        outRect.left = e_2.h(16)
                        outRect.right = e_2.h(16)
                    }
                } else if (model is PaymentChannelsModel) {
                    // Channel rows draw edge to edge with no offsets.
                    outRect.setEmpty()
                } else if (model is PaymentDividerModel) {
                    outRect.setEmpty()
                } else if (model is PaymentTipsModel) {
                    outRect.top = e_2.h(10)
                    outRect.left = e_2.h(20)
                    outRect.right = e_2.h(20)
                    outRect.bottom = e_2.h(15)
                } else if (model is PaymentBannerModel) {
                    outRect.top = e_2.h(16)
                    outRect.left = e_2.h(20)
                    outRect.right = e_2.h(20)
                    outRect.bottom = e_2.h(16)
                } else if (model is PaymentDividerModel) {
                    outRect.top = e_2.h(0)
                    outRect.left = e_2.h(0)
                    outRect.right = e_2.h(0)
                    outRect.bottom = e_2.h(0)
                } else {
                    // Any other model gets 10 top, 20 left and right, and 5 bottom.
                    outRect.top = e_2.h(10)
                    outRect.left = e_2.h(20)
                    outRect.right = e_2.h(20)
                    outRect.bottom = e_2.h(5)
                }
            } ?: outRect.setEmpty()
        }
    }
}
