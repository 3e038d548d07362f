/*
 * Holds discount details, with expiry as an Int alongside a Long expiryTime.
 */
package app.model

data class DiscountInfo(
        val discount: Int,
        val bought: Int,
        val expiry: Int,
        val desc: String,
        val expiryTime: Long
)
