package com.elritix.data.network.model

import app.remote.CloudBookShelfBase

data class CloudBookDataModel(
    val merge: Boolean = false,
    val books: List<CloudBookShelfBase> = emptyList(),
)
