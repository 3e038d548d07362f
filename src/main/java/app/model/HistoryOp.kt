/*
 * Mutable record of one read, made of an id, a book, a chapter and a read time, with equality and
 * hashing over all four fields.
 */
package app.model

class HistoryOp(
    var id: Long,
    var bookId: Int,
    var chapterId: Int,
    var readTime: Int
) {
    override fun toString(): String {
        return "HistoryOp(id=$id, bookId=$bookId, chapterId=$chapterId, readTime=$readTime)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryOp) return false
        if (id != other.id) return false
        if (bookId != other.bookId) return false
        if (chapterId != other.chapterId) return false
        if (readTime != other.readTime) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: id=5, bookId=2, chapterId=3, readTime=0 gives 5, then 157, then 4870, then
        // 150970. Because the fields are var, changing any of them alters this result.
        var result = id.hashCode()
        result = 31 * result + bookId
        result = 31 * result + chapterId
        result = 31 * result + readTime
        return result
    }
}
