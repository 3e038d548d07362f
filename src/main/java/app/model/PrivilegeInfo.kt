/*
 * Groups first-purchase gifts and status, member privileges, premium books and related strings
 * into one value.
 */
package app.model

data class PrivilegeInfo(
    val firstBuy: List<FirstBuy>,// 首次购买赠送特权列表
    val firstBuyStatus: Int,// 首次购买状态
    val memberPrivilege: List<MemberPrivilege>,// 会员特权列表
    val premiumBook: List<PremiumBook>,// 私藏书籍列表
    val premiumBookH5: String,//私藏书籍H5
    val dedicatedPremium: String,
    val monthDedicatedPremium: String
)
