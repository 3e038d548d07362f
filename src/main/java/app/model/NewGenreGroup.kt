/*
 * Groups a list of genre items under a single title.
 */
package app.model

data class NewGenreGroup(
    val item: List<NewGenreItem>,
    val title: String
)
