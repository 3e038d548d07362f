/*
 * Minimal book entry of cover, id, name and section, all non-null.
 */
package app.model

data class BookList(
    val cover: Cover,
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
)
