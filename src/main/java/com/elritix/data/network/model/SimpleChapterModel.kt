/*
 * A chapter entry: id, title, vip, code, sequence, word count, publish time and price, all Int and
 * zero by default.
 */
package com.elritix.data.network.model

data class SimpleChapterModel(
    val id: Int = 0,
    val title: String = "",
    val vip: Int = 0,
    val code: Int = 0,
    val sequence: Int = 0,
    val wordCount: Int = 0,
    val pubTime: Int = 0,
    val price: Int = 0,
)
