/*
 * Maps the point-wall list response into the app model using two levels of nesting. Each position
 * becomes a PointWallPosition, and its inner list becomes PointWall items.
 */
package com.elritix.data

import com.elritix.data.network.model.PointWallListModel
import app.model.PointWall
import app.model.PointWallList
import app.model.PointWallPosition

private object PointWallListMapper : (PointWallListModel) -> PointWallList {
    /**
     * Order is kept at both levels. An empty positionList or an empty inner list gives an empty
     * list, and walStration passes through under its own name.
     */
    override fun invoke(model: PointWallListModel) = model.let { m ->
        PointWallList(
            positionList = m.positionList.map { n ->
                PointWallPosition(
                    pointWallList = n.pointWallList.map { a ->
                        PointWall(
                            desc = a.desc,
                            imgUrl = a.imgUrl,
                            pointsAdsId = a.pointsAdsId,
                            pointsType = a.pointsType,
                            title = a.title
                        )
                    },
                    walStration = n.walStration
                )
            }
        )
    }
}
