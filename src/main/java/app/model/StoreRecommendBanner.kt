/*
 * Banner record whose nine fields, including id and eventId, are all non-null Strings.
 */
package app.model

data class StoreRecommendBanner(
    val id: String,
    val dataType: String,
    val title: String,
    val desc: String,
    val appLink: String,
    val img: String,
    val popPosition: String,
    val eventId: String,
    val groupId: String
)
