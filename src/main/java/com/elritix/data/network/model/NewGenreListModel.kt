/*
 * Genre listing made of titled groups; each item carries an id, an image, a name and a sort order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * Moshi decodes this through NewGenreListModelJsonAdapter, which it finds by name.
 */
@JsonClass(generateAdapter = true)
data class NewGenreListModel(
    val list: List<NewGenreGroupModel> = emptyList(),
)

data class NewGenreGroupModel(
    val item: List<NewGenreItemModel> = emptyList(),
    val title: String = "",
)

data class NewGenreItemModel(
    val group_id: Int = 0,
    val group_img: String = "",
    val group_name: String = "",
    val sort: Int = 0,
)
