/*
 * Data classes for the check-in list, activity and popup listings, version check, chapter
 * complaint, share text and ad rewards. Each field has a zero, empty or null default, and nested
 * parts default to empty instances. The check-in item maps JSON keys onto differently named
 * properties through Moshi's Json annotation, so its property names do not match the keys it
 * reads.
 */
package com.elritix.data.network.model

import app.model.DialogEventList
import com.squareup.moshi.Json

// Responses of the benefits, act, system, report and profile calls.

data class WelfareSignModel(
    val data: List<WelfareSignItemModel> = emptyList(),
    val vipPeriod: String = "",
    val goldNum: String = "",
    val extra: String = "",
    val shareNum: String = "",
)

/** One check-in day; its fields are named after what listSign makes of them (WelfareSignItem). */
data class WelfareSignItemModel(
    @Json(name = "signedDay") val key: Int = 0,
    @Json(name = "premium") val status: Int = 0,
    @Json(name = "finalPremium") val diamond: Int = 0,
    @Json(name = "status") val credit: String = "",
    @Json(name = "iconUrl") val vipCredit: String = "",
    @Json(name = "inActivity") val buttonFlag: Boolean = false,
    @Json(name = "date") val orderStatus: String = "",
)

/**
 * dialog defaults to null when no dialog is given, so readers must check it before use.
 */
data class CheckInModel(val dialog: DialogEventList? = null)

/**
 * activeTime and expiryTime bound the event as Long values; eventStatus and fireStatus are
 * separate integer codes.
 */
data class ActivityEventModel(
    val eventId: Int = 0,
    val eventName: String = "",
    val eventDesc: String = "",
    val activeTime: Long = 0L,
    val expiryTime: Long = 0L,
    val eventStatus: Int = 0,
    val fireStatus: Int = 0,
    val url: String = "",
    val isNeedLogin: Boolean = false,
    val image: String = "",
)

/**
 * A list of events plus an integer nextId that defaults to zero.
 */
data class ActOperationAllModel(val data: List<ActivityEventModel> = emptyList(), val nextId: Int = 0)

data class PopupActListModel(val data: List<PopupActModel> = emptyList())

/**
 * cancelRect and confirmRect are FloatArray fields defaulting to empty arrays; a data class
 * compares arrays by reference, so two popups with equal-looking rectangles are not equal.
 */
data class PopupActModel(
    val id: Int = 0,
    val popType: Int = 0,
    val title: String = "",
    val desc: String = "",
    val image: String = "",
    val url: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val popPosition: Int = 0,
    val cancelRect: FloatArray = FloatArray(0),
    val confirmRect: FloatArray = FloatArray(0),
    val updateTime: Long = 0L,
)

/**
 * versionCode is numeric while version is text; md5 comes with the download url.
 */
data class AppVersionNewModel(
    val appId: String = "",
    val version: String = "",
    val versionCode: Int = 0,
    val update: Int = 0,
    val content: String = "",
    val md5: String = "",
    val name: String = "",
    val channel: String = "",
    val url: String = "",
)

/**
 * The outer model and its data part each carry their own integer code.
 */
data class ComplaintChapterModel(
    val code: Int = 0,
    val desc: String = "",
    val data: ComplaintChapterDataModel = ComplaintChapterDataModel(),
)

data class ComplaintChapterDataModel(
    val code: Int = 0,
    val number: Int = 0,
    val shield: Int = 0,
    val status: Boolean = false,
)

/**
 * Four share strings named only by position, first to fourth.
 */
data class ShareInfoModel(
    val first: String = "",
    val second: String = "",
    val third: String = "",
    val fourth: String = "",
)

/**
 * count is a string although rewardNum is an Int; limit is a Boolean.
 */
data class AdsRewardByAdModel(
    val rewardType: String = "",
    val rewardNum: Int = 0,
    val rewardMessage: String = "",
    val rewardExpiry: Int = 0,
    val limit: Boolean = false,
    val count: String = "",
)
