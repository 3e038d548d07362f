/*
 * Wraps a list of card details so they travel as one value.
 */
package app.model

data class FuelPackageCard(
    val cards: List<FuelPackageCardDetail>
)
