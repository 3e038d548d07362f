/*
 * Holds a float discount, its relief text and an integer whole-subscribe value.
 */
package app.model

data class TipsChapterDownload(
    val discount: Float,
    val discountRelief: String,
    val wholeSubscribe: Int
)
