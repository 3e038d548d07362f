/*
 * A titled list of books held together as one value.
 */
package app.model

data class UpdateBookList(
    val title: String,
    val list: List<Book>
)
