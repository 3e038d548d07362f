package app.model

/**
 * Represents a batch subscription item.
 *
 * @property count Count.
 * @property discount Discount.
 * @property discountDesc Discount Description.
 */
data class BatchSubscribeItem(
    val count: Int,
    val discount: Int,
    val discountDesc: String
)
