/*
 * Every field has a default, so RankingTitle() yields empty titles with selectMenu false.
 */
package app.model

data class RankingTitle(
    val leftTitle: String = "",
    val rightTitle: String = "",
    val selectMenu: Boolean = false
)
