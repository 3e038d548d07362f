package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.FuelLogItemModel
import app.model.FuelLogItem
import app.model.Pagination

/**
 * Copies each log item and the pagination flags. An empty data list gives an empty Pagination with
 * total unchanged.
 */
private object FuelLogsMapper : (PaginationModel<FuelLogItemModel>) -> Pagination<FuelLogItem> {
    override fun invoke(model: PaginationModel<FuelLogItemModel>) = model.let { m ->
        Pagination(
            m.data.map {
                FuelLogItem(
                    beginTime = it.beginTime,
                    endTime = it.endTime,
                    description = it.description
                )
            },
            total = m.total,
            needLogin = m.needLogin,
            needVip = m.needVip
        )
    }
}
