package app.model

/**
 * No field is nullable or defaulted, so every value must be supplied.
 */
data class PaymentChannel(
    val badgeColor: String,
    val badgeText: String,
    val channelCode: String,
    val channelId: Int,
    val channelName: String,
    val channelScale: Int,
    val currencyCode: String,
    val paymentType: String,
    val paymentLogo: String,
    val countryCode: String,
    val opcId: Int
)
