/*
 * A chapter's id, title and status codes; content defaults to null, unlike the other strings.
 */
package com.elritix.data.network.model

data class ChapterDetailModel(
    val id: Int = 0,
    val title: String = "",
    val status: Int = 0,
    val content: String? = null,
    val vipStatus: Int = 0,
    val a: String = "",
    val f: String = "",
)
