/*
 * Pairs a title with a list of RecommendBook2 entries; data class equality compares both.
 */
package app.model

data class SubRecommend(
    val title: String,
    val recommends: List<RecommendBook2>
)
