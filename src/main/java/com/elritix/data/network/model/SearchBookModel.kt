/*
 * A book as a search result: ids, name, author, label and tag strings, intro, word count, status,
 * class names, an optional cover, a float score and page views as a string, all with defaults.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

data class SearchBookModel(
    val id: Int = 0,
    val sectionId: Int = 0,
    val name: String = "",
    val authorName: String = "",
    val label: String = "",
    val tags: String = "",
    val intro: String = "",
    val bookTag: String = "",
    val wordCount: Int = 0,
    val status: Int = 0,
    val className: String = "",
    val subclassName: String = "",
    val cover: ImageModel? = null,
    val bookScore: Float = 0f,
    val totalPv: String = "",
)
