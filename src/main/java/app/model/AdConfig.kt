/*
 * Carries one ad placement's settings and counters; every field has a default, so AdConfig()
 * builds an empty instance.
 */
package app.model

data class AdConfig(
    val id: String = "", // 广告组 ID
    val platform: String = "", // 广告供应商
    val page: String = "", // 广告展示位所在页面
    val pageTitle: String = "", // 广告展示位名称
    val desc: String = "", // 广告展示描述
    val reward: Int = 0, // 阅读金币奖励
    val showNum: Int = 0, // 展示次数
    val interval: Int = 0, // 展示间隔
    val lastShowTime: Long = 0, // 上一次展示时间
    val totalNum: Int = 0, // 所有广告总奖励币
    val versionId: Int = 0, // 广告版本
    val pageId: Int = 0,
    var state: Int = 0,
    var timer: Long = 0, // 展示广告计时
    var type: Int = 0, // 广告类型
    val showBookNum: Int = 0,
    val bookId: Int = 0,
    val dedicatedPremium: Int = 0,
    val advertisType: Int = 0,
    val nextAdIntervalTime: Int = 0,
    val loopUnit: String = "",
    val loopNum: Int = 0
)
