/*
 * Copies four model fields into LastPageBookInfo by position, so their order must match the
 * constructor's parameters.
 */
package com.elritix.data

import app.model.LastPageBookInfo
import com.elritix.data.network.model.LastPageBookInfoModel

internal object LastPageBookInfoMapper : (LastPageBookInfoModel) -> LastPageBookInfo {
    override fun invoke(it: LastPageBookInfoModel) = LastPageBookInfo(
        it.userId,
        it.followStatus,
        it.bookId,
        it.isOriginalBook
    )
}
