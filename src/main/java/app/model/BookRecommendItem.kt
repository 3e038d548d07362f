/*
 * One recommended book entry that carries its prize fields, a free-period end time and limit,
 * display names, score and an optional cover.
 */
package app.model

/**
 * Several constructor properties are var, and data classes build equals and hashCode from them, so
 * changing one after the item is stored in a hash-based set or map breaks lookup.
 */
data class BookRecommendItem(
    val type: Int,
    val id: Int,
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int,
    var freeEndTime: Long,
    val freeTimeLimit: Int,
    val name: String,
    val cover: Image?,
    val score: Float,
    val status: Int,
    val bookStatusName: String,
    val className: String,
    var receiveMethod: Int,
    var receiveStatus: Int,
    var typeTitle: String = "",
    var added: Boolean = false,
    var clamed: Boolean = false,
    var bindChapter: Int = 0,
    var domainType: Int = 0
)
