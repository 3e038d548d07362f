package app.model

/**
 * 折扣商品信息
 *
 * @property skuId 商品SKU标识
 * @property currencyCode 货币代码
 * @property coinName 币名称
 * @property price 价格
 * @property averageReduction 平均降幅
 * @property ruleDesc 规则描述
 * @property discountRank 折扣排名列表
 * @property imageUrl 图片URL
 * @property privileges 权益列表
 * @property images 图片URL列表
 */
data class DiscountProduct(
        val skuId: String,
        val currencyCode: String,
        val coinName: String,
        val price: Int,
        val averageReduction: String,
        val ruleDesc: String,
        val discountRank: List<DiscountRank>,
        val imageUrl: String,
        val privileges: List<Privilege>,
        val images: List<String>
)
