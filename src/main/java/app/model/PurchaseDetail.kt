/*
 * Holds a purchase's fee, amounts, product name, channel name and currency code.
 */
package app.model

data class PurchaseDetail (
        val orderFee: Float,
        val orderCoin: Int,
        val orderPremium: Int,
        val orderModify: Int,
        val productName: String,
        val channelName: String,
        val currencyCode: String
){
    /**
     * Sets every field to zero or empty.
     */
    constructor() : this(0f, 0, 0, 0, "", "", "")
}
