/*
 * Carries one monthly card product: its price and fee, coin and premium amounts, title and badge
 * styling, and timing fields.
 */
package app.model

/**
 * Colors arrive as strings, and status is a String while expired is an Int; nothing here converts
 * or checks these values.
 */
data class MonthlyCardList(
    val id: String,
    val mark: String,//标记
    val currency: String,//商品货币
    val orderType: Int,
    val cardType: Int,
    val price: Float,//商品原价
    val orderFee: Float,//订单费用
    val coin: Int,
    val premium: Int,
    val receivePremium: Int,
    val days: Int,//月卡周期天数
    val title: String,//月卡标题
    val titleBackgroundColor: String,
    val titleFontColor: String,//月卡标题字体颜色
    val envelopeColor: String,
    val expired: Int,
    val status: String,
    val activityText: String,
    val dailyReceivePaypal: Int,
    val isActivity: Boolean,
    val expiryTime: Long,// 代表会员卡过期的时间
    val currentTime: Long,//当前时间
    val dailyReceive: Int,
    val buyUrl: String,
    val badgeText: String,
    val badgeColor: String// 标志位背景色
)
