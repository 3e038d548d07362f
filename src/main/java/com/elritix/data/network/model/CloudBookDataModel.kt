/*
 * Cloud shelf reply: a merge flag and a mixed list of shelf entries.
 */
package com.elritix.data.network.model

import app.remote.CloudBookShelfBase
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up a class named CloudBookDataModelJsonAdapter, and that
 * class separates books from folders.
 */
@JsonClass(generateAdapter = true)
data class CloudBookDataModel(
    val merge: Boolean = false,
    val books: List<CloudBookShelfBase> = emptyList(),
)
