/*
 * Immutable record of one entry read by ActOperationModelJsonAdapter; each of its fifteen
 * properties has a default, which that adapter's mask-based constructor call relies on when keys
 * are missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActOperationModel(
    val id: Int = 0,
    val title: String = "",
    val desc: String = "",
    val url: String = "",
    val groupId: Int = 0,
    val start: Long = 0L,
    val endTime: Long = 0L,
    val updateTime: Float = 0f,
    val popPosition: Int = 0,
    val popType: Int = 0,
    val popRelationId: Int = 0,
    val image: String = "",
    val cancelRect: List<Float> = emptyList(),
    val confirmRect: List<Float> = emptyList(),
    val type: Int = 0,
)
