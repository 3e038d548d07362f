/*
 * Holds the full set of values for one discount offer, including nested rank, privilege, banner
 * and recommendation objects, and defines value equality over all seventeen fields. equals and
 * hashCode visit the fields in the same order. For the nested types they rely on those types' own
 * equals and hashCode, which this class does not define.
 */
package app.model

class DiscountDetailInfo(
    val productId: String,
    val price: Int,
    val currencyCode: String,
    val discount: Int,
    val discountDesc: String,
    val isBought: Boolean,
    val expiryTime: Long,
    val averageReduction: String,
    val totalReductionCoin: Int,
    val totalReplaceText: String,
    val buyImageUrl: String,
    val boughtImageUrl: String,
    val ruleDesc: String,
    val discountRank: MutableList<DiscountRank>,
    val privileges: MutableList<Privilege>,
    val banner: DialogRecommendBanner,
    val recommends: RecommendBook2
) {
    /**
     * The Int fields price, discount and totalReductionCoin are added directly and isBought adds 1
     * or 0. The Long expiryTime goes through Long.hashCode, which XORs its high and low 32 bits.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + price
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + discount
        result = 31 * result + discountDesc.hashCode()
        result = 31 * result + (if (isBought) 1 else 0)
        result = 31 * result + expiryTime.hashCode()
        result = 31 * result + averageReduction.hashCode()
        result = 31 * result + totalReductionCoin
        result = 31 * result + totalReplaceText.hashCode()
        result = 31 * result + buyImageUrl.hashCode()
        result = 31 * result + boughtImageUrl.hashCode()
        result = 31 * result + ruleDesc.hashCode()
        // discountRank and privileges are MutableLists, and List.hashCode depends on their current
        // elements. Changing either list after the object is used as a hash key changes this
        // value, and the entry can then no longer be found.
        result = 31 * result + discountRank.hashCode()
        result = 31 * result + privileges.hashCode()
        result = 31 * result + banner.hashCode()
        result = 31 * result + recommends.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscountDetailInfo(productId=$productId, price=$price, currencyCode=$currencyCode, discount=$discount, discountDesc=$discountDesc, isBought=$isBought, expiryTime=$expiryTime, averageReduction=$averageReduction, totalReductionCoin=$totalReductionCoin, totalReplaceText=$totalReplaceText, buyImageUrl=$buyImageUrl, boughtImageUrl=$boughtImageUrl, ruleDesc=$ruleDesc, discountRank=$discountRank, privileges=$privileges, banner=$banner, recommends=$recommends)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscountDetailInfo) return false

        if (productId != other.productId) return false
        if (price != other.price) return false
        if (currencyCode != other.currencyCode) return false
        if (discount != other.discount) return false
        if (discountDesc != other.discountDesc) return false
        if (isBought != other.isBought) return false
        if (expiryTime != other.expiryTime) return false
        if (averageReduction != other.averageReduction) return false
        if (totalReductionCoin != other.totalReductionCoin) return false
        if (totalReplaceText != other.totalReplaceText) return false
        if (buyImageUrl != other.buyImageUrl) return false
        if (boughtImageUrl != other.boughtImageUrl) return false
        if (ruleDesc != other.ruleDesc) return false
        // List equality is element by element in order, so the same ranks in a different order
        // make the objects unequal.
        if (discountRank != other.discountRank) return false
        if (privileges != other.privileges) return false
        if (banner != other.banner) return false
        if (recommends != other.recommends) return false

        return true
    }


}
