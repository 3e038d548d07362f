/*
 * One proofread suggestion with its author, a Long createTime, a vote count and an Int isVote.
 */
package com.elritix.data.network.model

data class ProofreadInfoModel(
    val createTime: Long = 0L,
    val id: Int = 0,
    val isVote: Int = 0,
    val proofreadContent: String = "",
    val status: Int = 0,
    val userAvatar: String = "",
    val userId: Int = 0,
    val userNick: String = "",
    val voteNum: Int = 0,
)
