/*
 * Immutable holder of a package's expiry, description, daily receive amount and status, with
 * status kept as text.
 */
package app.model

data class FuelPackage(
    val expired: Int,
    val desc: String,
    val dailyReceive: Int,
    val status: String
)
