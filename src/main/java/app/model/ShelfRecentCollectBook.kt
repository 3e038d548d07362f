/*
 * Immutable summary of a book with ids, names, tags, status, an optional cover image, a Float
 * score and label fields, with value equality over all thirteen fields. equals and hashCode must
 * treat score the same way, so both use Float's bit-level ordering rather than ==.
 */
package app.model

class ShelfRecentCollectBook(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val tags: String,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val score: Float,
    val bookTag: String,
    val vipBookLabel: Int,
    val totalPv: String
) {
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + sectionId
        result = 31 * result + userId
        result = 31 * result + name.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + status
        result = 31 * result + className.hashCode()
        result = 31 * result + subclassName.hashCode()
        // A null cover contributes 0, so a null cover and a cover whose hashCode is 0 hash alike,
        // while equals still tells them apart.
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + score.hashCode()
        result = 31 * result + bookTag.hashCode()
        // vipBookLabel is an Int, so its hashCode is the value itself.
        result = 31 * result + vipBookLabel.hashCode()
        result = 31 * result + totalPv.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShelfRecentCollectBook(id=$id, sectionId=$sectionId, userId=$userId, name=$name, tags=$tags, status=$status, className=$className, subclassName=$subclassName, cover=$cover, score=$score, bookTag=$bookTag, vipBookLabel=$vipBookLabel, totalPv=$totalPv)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShelfRecentCollectBook) return false

        if (id != other.id) return false
        if (sectionId != other.sectionId) return false
        if (userId != other.userId) return false
        if (name != other.name) return false
        if (tags != other.tags) return false
        if (status != other.status) return false
        if (className != other.className) return false
        if (subclassName != other.subclassName) return false
        if (cover != other.cover) return false
        // compareTo is used rather than == so that equality matches Float.hashCode: NaN equals
        // NaN, while 0.0f and -0.0f are unequal.
        if (score.compareTo(other.score) != 0) return false
        if (bookTag != other.bookTag) return false
        if (vipBookLabel != other.vipBookLabel) return false
        if (totalPv != other.totalPv) return false

        return true
    }


}
