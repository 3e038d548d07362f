package app.framework.common.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * An item of the payment lists, bound through the views of its layout. Each build makes new models, so
 * each one counts as changed and is bound again.
 */
abstract class PaymentItemModel : EpoxyModel<View>() {
    init {
        // A model built once in a list goes by its kind; repeated ones get their own ids.
        id(javaClass.name)
    }

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}

/** The kinds of rows the item decorations set apart. */
abstract class PaymentBannerModel : PaymentItemModel()

abstract class PaymentChannelModel : PaymentItemModel()

abstract class PaymentTierModel : PaymentItemModel()

abstract class PaymentActionModel : PaymentItemModel()

abstract class PaymentTipsModel : PaymentItemModel()

abstract class PaymentDividerModel : PaymentItemModel()

/** A SKU of the page's two-column grid, at its index. */
abstract class PaymentSkuModel : PaymentItemModel() {
    var index = 0
}
