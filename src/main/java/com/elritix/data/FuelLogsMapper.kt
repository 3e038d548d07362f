package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.FuelLogItemModel
import app.model.FuelLogItem
import app.model.Pagination

/**
 * Copies each log item and the paging fields. An empty data list gives an empty Pagination with
 * total unchanged.
 */
private object FuelLogsMapper : (PaginationModel<FuelLogItemModel>) -> Pagination<FuelLogItem> {
    override fun invoke(model: PaginationModel<FuelLogItemModel>) = model.let { m ->
        Pagination(
            m.data.map {
                FuelLogItem(
                    date = it.date,
                    premium = it.premium,
                    status = it.status
                )
            },
            total = m.total,
            next = m.nextPage,
            nextToken = m.nextToken
        )
    }
}
