package com.elritix.data

import com.elritix.data.network.model.PointWallListModel
import app.model.PointWall
import app.model.PointWallList
import domain.PointWallPosition

/**
 * Nested mapping: each position keeps its own wall list and walStration. Order is kept at both
 * levels, and empty lists stay empty.
 */
private object PointWallListMapper : (PointWallListModel) -> PointWallList {
    override fun invoke(model: PointWallListModel) = model.let { m ->
        PointWallList(
            pointWallPositions = m.pointWallPositions.map { n ->
                PointWallPosition(
                    pointWallList = n.pointWallList.map { a ->
                        PointWall(
                            walType = a.walType,
                            walRewardNum = a.walRewardNum,
                            walTitle = a.walTitle,
                            walAdvertCopywriting = a.walAdvertCopywriting,
                            walAdvertName = a.walAdvertName
                        )
                    },
                    walStration = n.walStration
                )
            }
        )
    }
}
