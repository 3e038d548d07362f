/*
 * Wraps a BookShelf with mutable reading-progress fields and hand-written equality based on
 * content. Every field is a var, so mutating an instance held in a HashSet or used as a HashMap
 * key changes its hash and can make it unfindable.
 */
package app.model

class ExtendBookShelf(
    var bookShelf: BookShelf,
    var chapterId: Int,
    var chapterPosition: Int,
    var indexPosition: Int,
    var chapterTitle: String?,
    var readTime: Long,
    var favorite: Boolean,
    var autoSubscribe: Boolean,
    var favTime: Long
) {
    /**
     * Child entries; equals, hashCode and toString all include this list, so comparison recurses
     * into the children.
     */
    var list: List<ExtendBookShelf> = arrayListOf()
    var sortIndex: Int = 0//排序索引
    /**
     * Left out of equals, hashCode and toString, like sortIndex, so entries differing only in
     * these two still compare equal.
     */
    var pageOffset: Int = 0

    override fun toString(): String {
        return "ExtendBookShelf(bookShelf=$bookShelf, chapterId=$chapterId, chapterPosition=$chapterPosition, indexPosition=$indexPosition, chapterTitle=$chapterTitle, readTime=$readTime, favorite=$favorite, autoSubscribe=$autoSubscribe, favTime=$favTime, list=$list)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendBookShelf) return false

        if (bookShelf != other.bookShelf) return false
        if (chapterId != other.chapterId) return false
        if (chapterPosition != other.chapterPosition) return false
        if (indexPosition != other.indexPosition) return false
        if (chapterTitle != other.chapterTitle) return false
        if (readTime != other.readTime) return false
        if (favorite != other.favorite) return false
        if (autoSubscribe != other.autoSubscribe) return false
        if (favTime != other.favTime) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookShelf.hashCode()
        result = 31 * result + chapterId
        result = 31 * result + chapterPosition
        result = 31 * result + indexPosition
        // A null title adds 0, in line with equals treating two null titles as equal.
        result = 31 * result + (chapterTitle?.hashCode() ?: 0)
        result = 31 * result + readTime.hashCode()
        // Booleans hash as 1 or 0, so a true favorite adds exactly 1 at this step.
        result = 31 * result + (if (favorite) 1 else 0)
        result = 31 * result + (if (autoSubscribe) 1 else 0)
        result = 31 * result + favTime.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }
}
