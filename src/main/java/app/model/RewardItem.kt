package app.model

/**
 * 打赏model
 */
data class RewardItem(
    val prize_id: Int,
    val desc: String,
    @JvmField val value: Int,
    val coin_name: String,
    val img: Int
)
