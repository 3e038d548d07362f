/*
 * Reward list with rewardNum as an Int and fuzzyRewardNum as a String.
 */
package app.model

data class FanRanksList (
    val list: List<BookReward>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
)
