package com.elritix.data.network.model

data class ChapterDetailNewModel(
    val status: Int = 0,
    val code: Int = 0,
    val message: String = "",
    val chapter: ChapterDetailModel = ChapterDetailModel(),
    val balance: BalanceModel? = null,
    val d: ChapterDetailModel = ChapterDetailModel(),
)
