/*
 * Pairs a ranking type string with a name string for that type.
 */
package app.model

data class RankName(
    val type: String,
    val name: String
)
