/*
 * Holds a welfare item list, background cover, premium texts and today's date.
 */
package app.model

data class WelfareSign(
    val welfareList: List<WelfareSignItem>,
    val bgCover: String,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String
)
