/*
 * A book as a ranking entry: ids, name, text fields, cover, author, score and page views. Every
 * field has a default, so none has to be given, and the cover may be null.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

data class RankBookModel(
    val bookId: Int = 0,
    val sectionId: Int = 0,
    val name: String = "",
    val wordCount: Int = 0,
    val status: Int = 0,
    val intro: String = "",
    val category: String = "",
    val bookCover: ImageModel? = null,
    val subCategory: String = "",
    val bookTags: String = "",
    val shortIntro: String = "",
    val authorName: String = "",
    val score: Double = 0.0,
    val totalPv: String = "",
    val vipBookLabel: Int = 0,
)
