package com.elritix.data.network.request

import app.request.RequestBookShelfListModel

/** The cloud shelf upload: the local shelf's books, with the first-sync flag and, on a push, the key. */
data class BookShelfSyncListModel(
    val isFirst: Boolean,
    val migrate: Int,
    val platform: Int,
    val books: List<RequestBookShelfListModel>,
    val key: String = ""
)
