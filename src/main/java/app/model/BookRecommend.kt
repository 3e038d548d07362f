/*
 * Groups recommended book items with four separate section title strings.
 */
package app.model

data class BookRecommend(
    var list: List<BookRecommendItem>,
    val dedicatedBookTitle: String,
    val freelimitBookTitle: String,
    val adsFreelimitBookTitle: String,
    val ordinaryBookTitle: String
)
