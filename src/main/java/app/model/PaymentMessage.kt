/*
 * Immutable message holding a code, two texts, coin and premium counts, an order type and a price
 * kept as a String, with value equality over all seven fields.
 */
package app.model

class PaymentMessage(
    val code: Int,
    val desc: String,
    val message: String,
    val coin: Int,
    val premium: Int,
    val orderType: Int,
    val orderPrice: String
) {
    override fun hashCode(): Int {
        // The hash starts from code itself, since an Int's hash is its value. orderPrice is a
        // String, so "1.0" and "1.00" hash and compare as different.
        var result = code
        result = 31 * result + desc.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + coin
        result = 31 * result + premium
        result = 31 * result + orderType
        result = 31 * result + orderPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentMessage(code=$code, desc=$desc, message=$message, coin=$coin, premium=$premium, orderType=$orderType, orderPrice=$orderPrice)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMessage) return false

        if (code != other.code) return false
        if (desc != other.desc) return false
        if (message != other.message) return false
        if (coin != other.coin) return false
        if (premium != other.premium) return false
        if (orderType != other.orderType) return false
        if (orderPrice != other.orderPrice) return false

        return true
    }


}
