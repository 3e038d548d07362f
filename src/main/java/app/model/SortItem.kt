package app.model

/**
 * Sort option with a numeric id, a string code and a name.
 */
data class SortItem(
        val id: Int,
        val code: String,
        val name: String
)
