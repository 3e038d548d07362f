/*
 * Every field has a default, so BookDetailTopBook() builds an instance with empty vert, zero
 * numbers and totalPv "0".
 */
package app.model

data class BookDetailTopBook(
    val vert: String = "",
    val id: Int = 0,
    val score: Float = 0f,
    val totalPv: String = "0",
    val vipBookLabel: Int = 0,
)
