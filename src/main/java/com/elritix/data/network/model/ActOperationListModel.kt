package com.elritix.data.network.model

data class ActOperationListModel(
    val data: List<ActOperationModel> = emptyList(),
)
