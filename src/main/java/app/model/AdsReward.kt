/*
 * Immutable value holding one integer reward amount, compared by value.
 */
package app.model

data class AdsReward(val reward: Int)
