/*
 * Sets the spacing around each payment list item from the type of the Epoxy model at that
 * position. Banners, channels, tiers, action rows and all other models get fixed dp margins. Model
 * groups and non-Epoxy adapters get no margins. SKU tiles are placed in two columns by model
 * index.
 */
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
import com.bumptech.glide.AppHelpers
import units.dpToPx
import kotlin.math.roundToInt

class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation zeroes the rect, so every early return below leaves zero
        // offsets.
        super.getItemOffsets(rect, view, parent, state)
        // Views without an adapter position report a negative value, and these keep the zeroed
        // rect.
        when (val position = parent.getChildAdapterPosition(view)) {
            in Int.MIN_VALUE..-1 -> return
            else -> {
                when (val adapter = parent.adapter) {
                    // getModelAtPosition exists only on the Epoxy controller adapter, so any other
                    // adapter gets no spacing.
                    !is com.airbnb.epoxy.EpoxyControllerAdapter -> rect.setEmpty()
                    else -> {
                        when (val model = adapter.getModelAtPosition(position)) {
                            is PaymentBannerModel -> {
                                rect.top = AppHelpers.dpToPx(10)
                                rect.bottom = AppHelpers.dpToPx(4)
                                rect.left = AppHelpers.dpToPx(20)
                                rect.right = AppHelpers.dpToPx(20)
                            }
                            is PaymentSkuModel -> {
                                // two columns: even items sit on the left, odd ones on the right
                                when (model.index % 2 == 0) {
                                    // Even indexes get 20dp on the outer left and 5.5dp on the
                                    // inner right, and odd indexes mirror this. The gap between
                                    // the two columns is therefore 11dp with 20dp at each edge.
                                    // Parity comes from model.index, not from the adapter
                                    // position.
                                    true -> rect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(8), 5.5f.dpToPx().roundToInt(), AppHelpers.dpToPx(0))
                                    false -> rect.set(5.5f.dpToPx().roundToInt(), AppHelpers.dpToPx(8), AppHelpers.dpToPx(20), AppHelpers.dpToPx(0))
                                }
                            }
                            is EpoxyModelGroup -> rect.setEmpty()
                            is PaymentChannelModel -> {
                                rect.top = AppHelpers.dpToPx(14)
                                rect.left = AppHelpers.dpToPx(24)
                                rect.right = AppHelpers.dpToPx(24)
                                rect.bottom = AppHelpers.dpToPx(14)
                            }
                            is PaymentTierModel -> {
                                rect.top = AppHelpers.dpToPx(16)
                                rect.left = AppHelpers.dpToPx(24)
                                rect.right = AppHelpers.dpToPx(24)
                                rect.bottom = AppHelpers.dpToPx(10)
                            }
                            is PaymentActionModel -> {
                                rect.set(AppHelpers.dpToPx(20), AppHelpers.dpToPx(24), AppHelpers.dpToPx(20), AppHelpers.dpToPx(16))
                            }
                            else -> {
                                // These margins apply to every model type not matched above.
                                rect.top = AppHelpers.dpToPx(10)
                                rect.left = AppHelpers.dpToPx(24)
                                rect.right = AppHelpers.dpToPx(24)
                                rect.bottom = AppHelpers.dpToPx(16)
                            }
                        }
                    }
                }
            }
        }
    }
}
