/*
 * Carries nineteen read-only prize and display fields as one value.
 */
package app.model

/**
 * Generated equality covers every field, so cards differing only in isExpire compare unequal.
 */
data class BenefitsCard(
    val userId: Int,
    val startTime: Long,
    val expiryTime: Long,
    val status: Int,
    val prizeId: Int,
    val prizeType: Int,
    val prizeName: String,
    val rewardValue: Int,
    val validDay: Int,
    val rewardTitle: String,
    val prizeStatus: Int,
    val desc: String,
    val img: String,
    val url: String,
    val title: String,
    val shortDesc: String,
    val buttonText: String,
    val action: String,
    val isExpire: Boolean
) {
}
