/*
 * A shelf folder with its sort key, top flag and nested books; it is one of the two kinds of
 * CloudBookShelfBase.
 */
package com.elritix.data.network.model

import app.remote.CloudBookShelfBase

data class CloudBookShelfFolderModel(
    val folderId: String = "",
    val sort: Float = 0f,
    val isTop: Int = 0,
    val books: List<CloudBookShelfModel> = emptyList(),
) : CloudBookShelfBase
