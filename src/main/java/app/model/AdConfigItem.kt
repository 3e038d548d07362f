/*
 * Holds one item's ad flag, position, ad id and element string.
 */
package app.model

data class AdConfigItem(
    val id: Int,
    val isAd: Boolean,
    val position: Int,
    val adId: String,
    val element: String,
)
