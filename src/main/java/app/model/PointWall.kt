/*
 * Holds one point-wall entry: text, image URL, ad id and type.
 */
package app.model

data class PointWall(
    val desc: String,
    val imgUrl: String,
    val pointsAdsId: String,
    val pointsType: Int,
    val title: String
)
