/*
 * Wraps a single list of BookLabel entries, so equality depends only on that list.
 */
package app.model

data class Preference(
    val list: List<BookLabel>
)
