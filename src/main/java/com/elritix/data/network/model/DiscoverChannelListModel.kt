package com.elritix.data.network.model

data class DiscoverChannelListModel(
    val channels: List<DiscoverChannelModel> = emptyList(),
)

data class DiscoverChannelModel(
    val channelId: String = "",
    val name: String = "",
)
