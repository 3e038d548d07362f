/*
 * Pairs a list of batch subscription items with a total that is passed in separately, not computed
 * from the list.
 */
package app.model

data class BatchSubscribeCount(
    val data: List<BatchSubscribeItem>,
    val total: Int,
)
