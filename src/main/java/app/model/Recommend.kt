/*
 * Holds a named list of Book items with type, time limit and id.
 */
package app.model

data class Recommend(
    val name: String,
    val data: List<Book>,
    val type: Int,
    val limitTime: Long,
    val id: Int
)
