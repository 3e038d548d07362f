/*
 * Title, intro, type and url strings, each empty by default.
 */
package com.elritix.data.network.model

data class TortBookInfoModel(
    val title: String = "",
    val intro: String = "",
    val type: String = "",
    val url: String = "",
)
