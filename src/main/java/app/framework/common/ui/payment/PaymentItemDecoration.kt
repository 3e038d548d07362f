package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentActionModel
import app.framework.common.ui.payment.epoxy_models.PaymentBannerModel
import app.framework.common.ui.payment.epoxy_models.PaymentChannelModel
import app.framework.common.ui.payment.epoxy_models.PaymentSkuModel
import app.framework.common.ui.payment.epoxy_models.PaymentTierModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.bumptech.glide.e_2
import units.dpToPx
import kotlin.math.roundToInt

class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        // For a negative position, the method returns with the zero offsets that super set.
        when (val position = parent.getChildAdapterPosition(view)) {
            in Int.MIN_VALUE..-1 -> return
            else -> {
                when (val adapter = parent.adapter) {
                    // Adapters of any other type get no offsets.
                    !is com.airbnb.epoxy.EpoxyControllerAdapter -> rect.setEmpty()
                    else -> {
                        when (val model = adapter.getModelAtPosition(position)) {
                            is PaymentBannerModel -> {
                                rect.top = e_2.h(10)
                                rect.bottom = e_2.h(4)
                                rect.left = e_2.h(20)
                                rect.right = e_2.h(20)
                            }
                            is PaymentSkuModel -> {
                                // two columns: even items sit on the left, odd ones on the right
                                when (model.index % 2 == 0) {
                                    // Even indexes take the outer margin on the left and the
                                    // rounded dpToPx(5.5f) gap on the right. Odd indexes mirror
                                    // this, so the two columns meet with equal halves. Top is 8
                                    // and bottom 0 in both.
                                    true -> rect.set(e_2.h(20), e_2.h(8), 5.5f.dpToPx().roundToInt(), e_2.h(0))
                                    false -> rect.set(5.5f.dpToPx().roundToInt(), e_2.h(8), e_2.h(20), e_2.h(0))
                                }
                            }
                            is EpoxyModelGroup -> rect.setEmpty()
                            is PaymentChannelModel -> {
                                rect.top = e_2.h(14)
                                rect.left = e_2.h(24)
                                rect.right = e_2.h(24)
                                rect.bottom = e_2.h(14)
                            }
                            is PaymentTierModel -> {
                                rect.top = e_2.h(16)
                                rect.left = e_2.h(24)
                                rect.right = e_2.h(24)
                                rect.bottom = e_2.h(10)
                            }
                            is PaymentActionModel -> {
                                rect.set(e_2.h(20), e_2.h(24), e_2.h(20), e_2.h(16))
                            }
                            else -> {
                                // Default inset for every model not matched above.
                                rect.top = e_2.h(10)
                                rect.left = e_2.h(24)
                                rect.right = e_2.h(24)
                                rect.bottom = e_2.h(16)
                            }
                        }
                    }
                }
            }
        }
    }
}
