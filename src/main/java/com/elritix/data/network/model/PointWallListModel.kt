/*
 * Nested lists: positions, each holding a walStration string and its point wall entries with id,
 * type, title, text and image.
 */
package com.elritix.data.network.model

data class PointWallListModel(
    val positionList: List<PointWallPositionModel> = emptyList(),
)

data class PointWallPositionModel(
    val pointWallList: List<PointWallModel> = emptyList(),
    val walStration: String = "",
)

data class PointWallModel(
    val desc: String = "",
    val imgUrl: String = "",
    val pointsAdsId: String = "",
    val pointsType: Int = 0,
    val title: String = "",
)
