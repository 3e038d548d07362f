package com.elritix.data.network.model

/** The welfare centre's missions as listBenefits sends them. */
class BenefitsModel(val items: List<BenefitItemModel> = emptyList())

/** A mission as the server sends it (the fields of app.model.BenefitItem). */
data class BenefitItemModel(
    val id: Int = 0,
    val unit: String = "",
    val rewardValue: Int = 0,
    val statusCode: String = "",
    val taskName: String = "",
    val desc: String = "",
    val icon: String = "",
    val max: Int = 0,
    val progress: Int = 0,
    val progressUnit: String = "",
    val actionName: String = "",
    val action: String = "",
    val adType: Int = 0,
    val adId: String = "",
    val url: String = "",
    val deepLink: String = "",
    val taskType: Int = 0
)
