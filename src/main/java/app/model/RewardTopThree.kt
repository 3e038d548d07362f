/*
 * Holds a list of top items plus exact and fuzzy reward counts.
 */
package app.model

data class RewardTopThree(val list: List<RewardTopThreeItem>, val rewardNum: Int, val fuzzyRewardNum: String)
