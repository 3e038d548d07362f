/*
 * Holds one benefit task as immutable values, plus a numeric status parsed from the string status
 * code at construction. withStatusCode builds a new instance so that status is parsed again.
 */
package app.model

data class BenefitItem(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val url: String,
    val deepLink: String,
    val taskType: Int
) {

    /**
     * Copies every field except statusCode into a new instance, which re-parses status: "3" gives
     * 3, and a non-numeric code such as "x" gives 0. Because status is declared in the body,
     * equals and hashCode ignore it.
     */
    fun withStatusCode(statusCode: String) =
        BenefitItem(
            id = id,
            unit = unit,
            rewardValue = rewardValue,
            statusCode = statusCode,
            taskName = taskName,
            desc = desc,
            icon = icon,
            max = max,
            progress = progress,
            progressUnit = progressUnit,
            actionName = actionName,
            action = action,
            adType = adType,
            adId = adId,
            url = url,
            deepLink = deepLink,
            taskType = taskType
        )

    // The status code as a number, as an ad mission's click (comment/dialog/ClickDispatcher 16) reads it.
    @JvmField
    val status: Int = statusCode.toIntOrNull() ?: 0
}
