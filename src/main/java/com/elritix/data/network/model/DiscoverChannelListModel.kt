/*
 * A list of discover channels, each an id and a name.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * Moshi finds DiscoverChannelListModelJsonAdapter by this class's name and decodes with it.
 */
@JsonClass(generateAdapter = true)
data class DiscoverChannelListModel(
    val channels: List<DiscoverChannelModel> = emptyList(),
)

data class DiscoverChannelModel(
    val channelId: String = "",
    val name: String = "",
)
