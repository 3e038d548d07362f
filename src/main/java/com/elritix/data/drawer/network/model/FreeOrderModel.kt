/*
 * Plain data classes for a free-order reply: chapter entries, an event text block and a
 * recommendation block with its books. Every field has a default, so an instance can be built with
 * no arguments and each field starts at zero, false, an empty string, an empty list or an empty
 * nested object.
 */
package com.elritix.data.drawer.network.model

import com.elritix.common.network.model.ImageModel

data class FreeOrderModel(
    val chapterList: List<FreeOrderChapterModel> = emptyList(),
    val event: FreeOrderEventModel = FreeOrderEventModel(),
    val recommendBooks: FreeOrderRecommendModel = FreeOrderRecommendModel(),
)

/**
 * goldNum is an ImageModel, not a count, while expire and createTime are Long.
 */
data class FreeOrderChapterModel(
    val id: Int = 0,
    val userId: Int = 0,
    val goldNum: ImageModel = ImageModel(),
    val expire: Long = 0L,
    val createTime: Long = 0L,
    val deductNum: Int = 0,
    val rewardNum: Int = 0,
    val isFree: Boolean = false,
)

data class FreeOrderEventModel(
    val title: String = "",
    val subTitle: String = "",
    val actionDesc: String = "",
    val joinButton: String = "",
)

data class FreeOrderRecommendModel(
    val title: String = "",
    val type: Int = 0,
    val count: Int = 0,
    val subTitle: String = "",
    val position: Int = 0,
    val buttonUrl: String = "",
    val books: List<FreeOrderBookModel> = emptyList(),
)

data class FreeOrderBookModel(
    val id: Int = 0,
    val name: String = "",
    val cover: ImageModel = ImageModel(),
)
