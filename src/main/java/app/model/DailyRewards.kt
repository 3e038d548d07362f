/*
 * Pairs a reward text with a premium name in one read-only value.
 */
package app.model

data class DailyRewards(val reward: String, val premiumName: String)
