package app.model

/** A completed order: the balance after it (coin, giveCoin, ticket) and the purchase it answers. */
data class OrderResult(
    val coin: Int,
    val giveCoin: Int,
    val ticket: Int,
    val purchaseToken: String,
    val sku: String
) {
    /** The payment channel; set by the caller, the server does not send it. */
    var channel: String = ""
}
