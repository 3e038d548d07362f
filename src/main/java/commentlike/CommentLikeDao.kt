package commentlike

/** DAO of the comment_like table; no caller queries it, so it declares no query. */
interface CommentLikeDao
