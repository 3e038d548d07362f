package com.elritix.data.network.model

data class ChapterDetailNewModel(
    val status: Int = 0,
    val code: Int = 0,
    val message: String = "",
    val chapter: ChapterDetailModel = ChapterDetailModel(),
    val balance: BalanceModel? = null,
) {
    /** The chapter under the name the decoding reads: a = key, f = the encoded text. */
    val d: ChapterDetailModel get() = chapter
}
