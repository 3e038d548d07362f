/*
 * Carries one ranked book's details and score, and derives a doubled score.
 */
package app.model

data class RankBook(
    val bookId: Int,
    val sectionId: Int,
    val name: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val category: String,
    val bookCover: Image?,
    val subCategory: String,
    val bookTags: String,
    val shortIntro: String,
    val authorName: String,
    val score: Double,
    val totalPv: String,
    val vipBookLabel: Int
) {
    /**
     * Set once at construction, so a score of 4.5 gives 9.0; equals and hashCode leave it out.
     */
    val doubleScore: Double = score + score
}
