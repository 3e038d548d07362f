package app.model

/**
 * Data class; equality and copy() cover all nine fields, abTest included.
 */
data class AppVersionNew(
    val content: String,// 升级内容
    val downloadUrl: String,//下载地址
    val forcedUpdate: Int,// 是否强制升级
    val siteName: String,
    val title: String,// 标题
    val updateVersion: Int,
    val version: String,// 版本
    val versionCode: Int,//	版本号
    val abTest: Boolean,
)
