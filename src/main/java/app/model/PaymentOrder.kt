package app.model

/**
 * 支付订单信息数据类
 * @property id 订单ID
 * @property skuId 商品skuId
 * @property coin 硬币数量
 * @property price 价格
 * @property createTime 创建时间
 * @property status 订单状态
 * @property statusDesc 状态描述
 * @property expiryTime 过期时间
 * @property channel 支付渠道
 * @property paypalUrl PayPal支付URL
 * @property remark 订单备注，初始为空
 */
data class PaymentOrder(
        val id: String,
        val skuId: String,
        val coin: Int,
        val premium: Int,
        val price: Double,
        val createTime: Long,
        val status: Int,
        val statusDesc: String,
        val expiryTime: Long,
        val channel: String,
        val paypalUrl: String
) {
    /**
     * remark is declared in the body, so equals, hashCode, copy and toString ignore it; it starts
     * empty and can be reassigned.
     */
    var remark: String = ""
}
