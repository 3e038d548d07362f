package app.model

/**
 * Data class; equality compares both the link and the name.
 */
data class TopTag(
    val appLink: String,//			标签跳转链接
    val tagName: String//			标签名称
)
