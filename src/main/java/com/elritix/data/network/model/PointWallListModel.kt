package com.elritix.data.network.model

data class PointWallListModel(
    val pointWallPositions: List<PointWallPositionModel> = emptyList(),
)

data class PointWallPositionModel(
    val pointWallList: List<PointWallModel> = emptyList(),
    val walStration: String = "",
)

data class PointWallModel(
    val walType: Int = 0,
    val walRewardNum: Int = 0,
    val walTitle: String = "",
    val walAdvertCopywriting: String = "",
    val walAdvertName: String = "",
)
