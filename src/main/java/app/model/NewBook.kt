/*
 * New-book flag, limit time, and vote and reward counts with fuzzy text forms; only
 * bookMonthTicket has no default.
 */
package app.model

data class NewBook(
    val isNewBook: Boolean = false,
    val newBookLimitTime: Long = 0,
    val voteNumber: Int = 0,
    val fuzzyVoteNumber: String = "",
    val rewardNum: Int = 0,
    val fuzzyRewardNum: String = "",
    val bookMonthTicket: String
)
