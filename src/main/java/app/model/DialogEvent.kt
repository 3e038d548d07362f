package app.model

/**
 * Immutable record of one prize tied to an event id, with its condition, reward value, valid days,
 * status, description and image.
 */
data class DialogEvent(
    val prizeId: Int,
    val prizeName: String,
    val prizeCondition: String,
    val rewardValue: Int,
    val validDay: Int,
    val prizeStatus: Int,
    val desc: String,
    val eventId: Int,
    val img: String
)
