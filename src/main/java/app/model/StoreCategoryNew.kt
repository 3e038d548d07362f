/*
 * Holds a store category: group id, name, cover and app link.
 */
package app.model

data class StoreCategoryNew(
    val groupId: Int,
    val name: String,
    val cover: String,
    val appLink: String
)
