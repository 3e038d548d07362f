/*
 * Groups a user id, follow status, book id and original-book flag, all as Int.
 */
package app.model

data class LastPageBookInfo(val userId: Int, val followStatus: Int, val bookId: Int, val isOriginalBook: Int)
