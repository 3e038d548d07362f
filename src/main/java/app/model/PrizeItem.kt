/*
 * One prize entry holding an icon, a number, a type string and a validDay count.
 */
package app.model

data class PrizeItem(
    val icon: String,
    val number: Int,
    val type: String,
    val validDay: Int
)
