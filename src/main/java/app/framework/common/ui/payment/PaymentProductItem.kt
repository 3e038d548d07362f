package app.framework.common.ui.payment

/** A product of the payment dialog with the store's details: the same pair as SkuWrapper. */
typealias PaymentProductItem = SkuWrapper
