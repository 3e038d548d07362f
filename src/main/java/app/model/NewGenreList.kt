/*
 * Wraps a list of NewGenreGroup values under one property named list.
 */
package app.model

data class NewGenreList(
    val list: List<NewGenreGroup>
)
