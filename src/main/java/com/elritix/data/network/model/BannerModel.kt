/*
 * One banner with its cover, target book id or URL, text and popPosition, each defaulting to empty
 * or zero.
 */
package com.elritix.data.network.model

data class BannerModel(
    val bannerId: String = "",
    val cover: String = "",
    val type: String = "",
    val bookId: Int = 0,
    val url: String = "",
    val desc: String = "",
    val popPosition: String = "",
)
