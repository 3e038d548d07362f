package app.model

/**
 * Description: 作者关注详情的model
 */
data class AuthorFollowStatus(val author: Author, val followStatus: Boolean)
