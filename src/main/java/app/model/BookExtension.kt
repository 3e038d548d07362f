package app.model

/**
 * @param userId 用户ID
 * @param isGive 是否转让
 * @param badgeText 书封打标
 * @param badgeColor 书封打标颜色
 * @param firstChapterId 第一章节id
 */
data class BookExtension(val bookId: Int, val chapterId: Int, val chapterPosition: Int, val indexPosition: Int, val chapterTitle: String, val readTime: Long, val favorite: Boolean, val autoSubscribe: Boolean, val userId: Int? = 0, val isGive: Boolean = false, val badgeText: String, val badgeColor: String, val firstChapterId: Int)
