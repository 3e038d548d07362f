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
) {
    // The key the payment pages select a channel by (its name), as the merged dispatcher reads it.
    val code: String get() = channelName
}
