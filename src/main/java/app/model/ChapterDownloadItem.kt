/*
 * Describes one downloadable chapter with its count, price and discount fields.
 */
package app.model

data class ChapterDownloadItem(
    val chapterNum: Int,
    val chapterTitle: String,
    val chapterCodeDesc: String,
    val count: Int,
    val discount: Float,
    val discountRelief: String,
    val ifDiscountPrice: Int,
    val originPrice: Int,
    val realPrice: Int,
    val discountReliefZH: String,
    val chapterId: Int
) {
    /**
     * Mutable selection flag declared outside the constructor, so equals, hashCode and copy ignore
     * it.
     */
    var selected: Boolean = false
}
