package app.model

/** The server's answer to a posted comment. */
data class CommentResult(
    val code: Int,
    val desc: String
)
