/*
 * Turns a stored favourite into a BookExtension with favorite set to true and empty badge text and
 * colour.
 */
package mapper

import app.model.BookExtension
import entity.FavoriteBook

fun FavoriteBook.toCatalogEntity() = BookExtension(
    bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, true, autoSubscribe, userId,
    badgeText = "", badgeColor = "", firstChapterId = firstChapterId
)
