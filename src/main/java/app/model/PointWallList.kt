/*
 * Wraps the list of PointWallPosition entries for a point wall.
 */
package app.model

data class PointWallList(val positionList: List<PointWallPosition>)
