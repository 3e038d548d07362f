/*
 * Maps each TortBookInfoModel to a TortBookInfo with the same title, intro, type and url, keeping
 * list order; an empty list maps to an empty list.
 */
package com.elritix.data

import app.model.TortBookInfo
import com.elritix.data.network.model.TortBookInfoModel

internal object ReportInfoMapper : (List<TortBookInfoModel>) -> List<TortBookInfo> {
    override fun invoke(it: List<TortBookInfoModel>): List<TortBookInfo> {
        return it.map {
            TortBookInfo(
                title = it.title,
                intro = it.intro,
                type = it.type,
                url = it.url
            )
        }
    }
}
