/*
 * Groups selected entries and recommended books under a type and name.
 */
package app.model

data class SelectedRecommend(
    val type: Int,
    val name: String,
    val books: List<Selected>,
    val recommends: List<Book>,
){
    /**
     * Gives type 0, a blank name and two empty lists.
     */
    constructor() : this(
        0,
        "",
        emptyList(),
        emptyList()
    )
}
