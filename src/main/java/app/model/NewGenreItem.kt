/*
 * A genre group entry holding an id, image, name and sort value, with property names kept in
 * snake_case.
 */
package app.model

data class NewGenreItem(
    val group_id: Int,
    val group_img: String,
    val group_name: String,
    val sort: Int
)
