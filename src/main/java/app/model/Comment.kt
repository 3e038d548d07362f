package app.model

/**
 * A reader's comment. likeStatus 1 means the signed-in user likes it; isVoting and voted are the
 * list's state while a vote is under way and after it.
 */
data class Comment(
    val commentId: Int,
    val userId: Int,
    val nickName: String,
    val content: String,
    var likeCount: Int,
    var likeStatus: Int,
    val createTime: Long
) {
    var isVoting = false
    var voted = false
    val isLiked: Boolean get() = likeStatus == 1
}
