/*
 * Message items with a Long addTime and string ids, plus lists of unread counts per type.
 */
package com.elritix.data.network.model

data class NewMessageModel(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val statusCode: String = "",
    val platform: Int = 0,
    val addTime: Long = 0L,
    val type: Int = 0,
    val status: Int = 0,
    val eventId: String = "",
    val groupId: String = "",
)

data class MessageListModel(val data: List<NewMessageModel> = emptyList())

/**
 * Pairs a message type with its unread count.
 */
data class MessageUnreadModel(val type: Int = 0, val unread: Int = 0)

data class MessageUnreadListModel(val data: List<MessageUnreadModel> = emptyList())
