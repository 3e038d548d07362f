/*
 * Shapes for book-page replies: fan reward rankings, the top three, scores, new-book status,
 * prompts, batch subscription quotes and reading history. Most fields default to zero or empty
 * strings. cover in HistoryItemModel is the only nullable field here.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

/** Responses of the book detail, reader and history calls. */

data class BookRewardModel(
    val userId: Int = 0,
    val num: Int = 0,
    val costTime: Long = 0L,
    val avatarUrl: String = "",
    val prizeDesc: String = "",
    val name: String = "",
    val ranking: Int = 0,
    val userVipLevel: Int = 0,
    val userVipType: Int = 0,
)

/**
 * Rankings carry both an exact rewardNum and a text fuzzyRewardNum.
 */
data class FanRanksModel(val list: List<BookRewardModel> = emptyList(), val rewardNum: Int = 0, val fuzzyRewardNum: String = "")

data class RewardTopThreeItemModel(val num: Int = 0, val userId: Int = 0, val avatarUrl: String = "", val name: String = "")

/**
 * Same pair of totals as FanRanksModel, over lighter items without ranks or VIP data.
 */
data class RewardTopThreeModel(val list: List<RewardTopThreeItemModel> = emptyList(), val rewardNum: Int = 0, val fuzzyRewardNum: String = "")

data class ScoreInfoModel(val translationQuality: Int = 0, val storyDevelopment: Int = 0, val storyTheme: Int = 0)

/**
 * scoreInfo defaults to an all-zero ScoreInfoModel rather than null.
 */
data class ScoreModel(val isScore: Boolean = false, val target: Int = 0, val time: Long = 0L, val scoreInfo: ScoreInfoModel = ScoreInfoModel())

/**
 * newBookLimitTime is a Long; vote and reward counts come in exact and fuzzy text forms, and
 * bookMonthTicket is a string.
 */
data class NewBookModel(
    val isNewBook: Boolean = false,
    val newBookLimitTime: Long = 0L,
    val voteNumber: Int = 0,
    val fuzzyVoteNumber: String = "",
    val rewardNum: Int = 0,
    val fuzzyRewardNum: String = "",
    val bookMonthTicket: String = "",
)

data class PromptModel(val id: Int = 0, val timestamp: Long = 0L, val prompt: String = "")

/**
 * discount is a Float beside the integer prices; needRecharge is a Boolean.
 */
data class BatchSubscribeInfoModel(
    val startChapterTitle: String = "",
    val endChapterTitle: String = "",
    val count: Int = 0,
    val price: Int = 0,
    val discountPrice: Int = 0,
    val dedicatedPremium: Int = 0,
    val discount: Float = 0f,
    val discountText: String = "",
    val needRecharge: Boolean = false,
)

/**
 * cover may be null; position and chapterId are Ints and both times are Longs.
 */
data class HistoryItemModel(
    val bookId: Int = 0,
    val bookName: String = "",
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    val position: Int = 0,
    val readTime: Long = 0L,
    val updateTime: Long = 0L,
    val cover: ImageModel? = null,
    val status: Int = 0,
)

data class HistoryPullModel(val data: List<HistoryItemModel> = emptyList())

/**
 * Two integers, seconds and total, both zero by default.
 */
data class ReadingReportModel(val seconds: Int = 0, val total: Int = 0)
