/*
 * Holds five read-only fields describing one gift pack entry.
 */
package app.model

data class GiftPackItem(val day: Int, val icon: String, val id: Int, val num: Int, val prizeId: Int)
