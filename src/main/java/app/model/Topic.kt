package app.model

/**
 * Data class; id is a String, and equality covers popPosition too.
 */
data class Topic( val id: String, // 话题id
    val name: String, // 话题名
    val desc: String, // 描述
    val link: String, // 跳转链接
    val image: String, // 图片
    val popPosition: String
)
