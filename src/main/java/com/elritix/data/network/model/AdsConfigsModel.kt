/*
 * Ad placement settings held in a string-keyed map, each value an AdConfigModel with ids, page
 * data, counters, intervals and loop settings.
 */
package com.elritix.data.network.model

data class AdsConfigsModel(
    val configs: Map<String, AdConfigModel> = emptyMap(),
)

/**
 * Every field defaults to an empty string or zero, so Kotlin also gives this class a no-argument
 * constructor.
 */
data class AdConfigModel(
    val id: String = "",
    val platform: String = "",
    val page: String = "",
    val pageTitle: String = "",
    val desc: String = "",
    val reward: Int = 0,
    val showNum: Int = 0,
    val interval: Int = 0,
    val totalNum: Int = 0,
    val versionId: Int = 0,
    val pageId: Int = 0,
    val type: Int = 0,
    val showBookNum: Int = 0,
    val bookId: Int = 0,
    val dedicatedPremium: Int = 0,
    val advertisType: Int = 0,
    val nextAdIntervalTime: Int = 0,
    val loopUnit: String = "",
    val loopNum: Int = 0,
)
