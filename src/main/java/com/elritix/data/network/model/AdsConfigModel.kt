/*
 * A timestamped list of ad configuration entries; AdsConfigItemModel holds each entry's integer
 * and string fields, all with defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    val updateTime: Long = 0L,
    val ads: List<AdsConfigItemModel> = emptyList(),
)

data class AdsConfigItemModel(
    val id: Int = 0,
    val isAd: Int = 0,
    val position: Int = 0,
    val adId: String = "",
    val element: String = "",
)
