/*
 * Both lists default to empty, so it can be built without arguments.
 */
package app.model

data class MonthCardProduct(
    val list: List<MonthlyCardList> = emptyList(),
    val cardList: List<CardList> = emptyList()
)
