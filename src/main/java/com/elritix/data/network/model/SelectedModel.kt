/*
 * One selected item: type, book id as a string, text, a cover string with width and height, ad
 * type and link, read and like counts, and an optional image cover.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

data class SelectedModel(
    val type: String = "",
    val bookId: String = "",
    val desc: String = "",
    val title: String = "",
    val sectionType: Int = 0,
    val cover: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val subclassName: String = "",
    val adType: String = "",
    val adLink: String = "",
    val readNum: Int = 0,
    val like: Int = 0,
    val bookCover: ImageModel? = null,
)
