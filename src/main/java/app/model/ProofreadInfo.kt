/*
 * Holds one proofread submission; only isVote and voteNum can change after construction.
 */
package app.model

data class ProofreadInfo(
    val createTime: Long,
    val id: Int,
    var isVote: Int,
    val proofreadContent: String,
    val status: Int,
    val userAvatar: String,
    val userId: Int,
    val userNick: String,
    var voteNum: Int
)
