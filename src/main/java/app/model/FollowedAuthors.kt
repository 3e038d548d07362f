/*
 * Wraps a list of authors that is empty when none is given.
 */
package app.model

data class FollowedAuthors(
    val list: List<Author> = emptyList()
)
