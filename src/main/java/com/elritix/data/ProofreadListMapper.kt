/*
 * Produces a page of ProofreadInfo from a paged proofread response. AppHelpers.toPagination
 * receives the page model, and the lambda passed to it maps it.items into the item list.
 */
package com.elritix.data

import app.model.Pagination
import app.model.ProofreadInfo
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel

/**
 * The paging fields are handled by AppHelpers.toPagination. This mapper only says how each proofread item is
 * converted.
 */
internal object ProofreadListMapper : (PaginationModel<ProofreadInfoModel>) -> Pagination<ProofreadInfo> {
    override fun invoke(it: PaginationModel<ProofreadInfoModel>) = com.bumptech.glide.AppHelpers.toPagination(it) {
        // Each item is copied field for field in source order, vote count and vote flag included,
        // so an empty items list gives an empty data list.
        it.items.map { item ->
            ProofreadInfo(
                createTime = item.createTime,
                id = item.id,
                isVote = item.isVote,
                proofreadContent = item.proofreadContent,
                status = item.status,
                userAvatar = item.userAvatar,
                userId = item.userId,
                userNick = item.userNick,
                voteNum = item.voteNum
            )
        }
    }
}
