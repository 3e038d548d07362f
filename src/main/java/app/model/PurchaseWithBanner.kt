/*
 * Bundles a list of purchase products with a banner that may be null.
 */
package app.model

import com.elritix.domain.model.PurchaseProduct

data class PurchaseWithBanner(
    val data: List<PurchaseProduct>,
    val banner: Banner?
)
