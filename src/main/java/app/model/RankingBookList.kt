/*
 * Groups a list of RankBook entries under one title string.
 */
package app.model

data class RankingBookList(
    val list: List<RankBook>,
    val title: String
)
