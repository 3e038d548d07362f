package app.model

/**
 * Data class, so equality also covers unreadNum; a changed count makes an unequal item.
 */
data class MessageTypeList(
    val type: Int,//	消息类型
    val name: String,// 消息类型名称
    val show: Boolean,//是否展示消息
    val unreadNum: Int,
    val checked: Int//	是否选中
)
