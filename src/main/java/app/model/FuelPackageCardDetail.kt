/*
 * Describes one package: product id, currency, integer price, coin, premium, type.
 */
package app.model

data class FuelPackageCardDetail(
    val productId: String,
    val currency: String,
    val priceValue: Int,
    val coin: Int,
    val premium: Int,
    val type: String
)
