/*
 * Holds a list of PointWall entries together with the walStration string.
 */
package app.model

data class PointWallPosition(
    val pointWallList: List<PointWall>,
    val walStration: String,
)
