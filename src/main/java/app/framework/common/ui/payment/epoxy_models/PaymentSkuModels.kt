package app.framework.common.ui.payment.epoxy_models

import android.view.View
import app.framework.common.ui.payment.SkuWrapper
import callback.BooleanCallback
import com.elritix.domain.model.PurchaseProduct

/** The page's banner as its click (activitycenter/ActionClickListener 11) reads it. */
abstract class PaymentBanner : PaymentBannerModel() {
    var onBannerClick: (() -> Unit)? = null
}

/** A product of the page as its click (s1/ActionClickListener 18) reads it: the product goes to clickListener. */
abstract class PaymentSkuItem : PaymentSkuModel() {
    @JvmField
    var clickListener: ((PurchaseProduct) -> Unit)? = null

    abstract fun getProduct(): PurchaseProduct
}

/** A product of the payment dialog as its click (topfans/ViewClickDispatcher 8) reads it: the SKU goes to onSkuClick. */
abstract class PaymentSkuDialogItem : PaymentItemModel() {
    @JvmField
    var onSkuClick: BooleanCallback? = null

    @JvmField
    var sku: SkuWrapper? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/** A fuel bag of the payment dialog as its click (bookdetail/SwitchClickListener 13) reads it. */
abstract class PaymentFuelBagSkuItem : PaymentItemModel() {
    @JvmField
    var clickListener: View.OnClickListener? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
