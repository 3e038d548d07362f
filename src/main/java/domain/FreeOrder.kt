/*
 * The free-order page data: the free chapters, the event text, and a block of recommended books.
 */
package domain

import app.model.Image

/** The drawer's free-order page: the free chapters, the event and the recommended books. */
data class FreeOrder(val chapters: List<FreeOrderChapter>, val event: FreeOrderEvent, val recommendBooks: RecommendBooks)

/**
 * One free-chapter record of a user, with its amounts, times and free flag.
 */
data class FreeOrderChapter(
    val id: Int,
    val userId: Int,
    val goldNum: Image,
    val expire: Long,
    val createTime: Long,
    val deductNum: Int,
    val rewardNum: Int,
    val isFree: Boolean
)

/**
 * The event's texts: its title, subtitle, action description and join button label.
 */
data class FreeOrderEvent(val title: String, val subTitle: String, val actionDesc: String, val joinButton: String)

/**
 * The recommended-books block: its heading, type, count, position, button link and books.
 */
data class RecommendBooks(
    val title: String,
    val type: Int,
    val count: Int,
    val subTitle: String,
    val position: Int,
    val buttonUrl: String,
    val books: List<RecommendBook>
)

/**
 * One recommended book: its id, its name and its cover.
 */
data class RecommendBook(val id: Int, val name: String, val cover: Image)
