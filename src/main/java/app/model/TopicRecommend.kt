/*
 * Pairs a topic title with its list of RecommendBook2 entries.
 */
package app.model

data class TopicRecommend(val title: String, val data: List<RecommendBook2>)
