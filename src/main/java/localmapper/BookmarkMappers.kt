package localmapper

import app.model.Bookmark
import entity.BookmarkEntity

/** A stored bookmark row as the reader lists it. */
fun BookmarkEntity.toHistoryEntity(): Bookmark =
    Bookmark(id, bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId)
