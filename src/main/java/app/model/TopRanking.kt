/*
 * One ranking made of type and name strings and its list of books.
 */
package app.model

data class TopRanking(
    val type: String,
    val name: String,
    val data: List<RankBook>
)
