/*
 * Flat record of fifteen non-null charge fields that mixes Int amounts with String texts; id is a
 * String, while retainId is an Int.
 */
package app.model

data class RetainChargeInfo(
    val badgeColor: String,
    val badgeText: String,
    val coinNum: Int,
    val id: String,
    val name: String,
    val originalPrice: Int,
    val premium: String,
    val premiumNum: Int,
    val priceValue: Int,
    val prize: String,
    val currencyCode: String,
    val retainId: Int,
    val originalCoin: Int,
    val originalPremium: Int,
    val originalVipPremium: Int,
)
