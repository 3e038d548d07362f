/*
 * Body of searchByTags: tags travel under the key book_tags, the nullable fields default to null,
 * and offset defaults to 0.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagsSearchModel(
    @Json(name = "book_tags") val tags: String? = null,
    val section: Int? = null,
    val offset: Int = 0,
    val limit: Int? = null,
)
