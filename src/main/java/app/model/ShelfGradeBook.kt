/*
 * Holds seven read-only shelf book fields; bookCover uses the Image type.
 */
package app.model

data class ShelfGradeBook(
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
    val bookCover: Image,
    val badgeText: String,
    val badgeColor: String,
    val groupId: Int
)
