/*
 * A plain pair of an integer id and a name.
 */
package app.model

data class StatusItem(
    val id: Int,
    val name: String,
)
